/*
 * Shows the outcome of a face verification passed in the boolean "verify_result" extra. onCreate
 * inflates the binding, reads the extra and then calls applyVerifyState, which needs mBinding
 * already set. That method switches image and texts between success and failure and wires the
 * click handler. Either button simply finishes the activity.
 */
package cn.seltarel.venus.my.faceverify.ui

import android.os.Bundle
import android.view.View
import app.ui.binding.VerifyBinding as ActivityFaceVerifyResultBinding
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/real_auth_result")
class FaceVerifyResultActivity : BaseActivity(), View.OnClickListener {
    lateinit var mBinding: ActivityFaceVerifyResultBinding
    /**
     * False when the extra is absent, so a launch without it shows the failure state.
     */
    var verifyResult = false//认证结果

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityFaceVerifyResultBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        verifyResult = intent.getBooleanExtra("verify_result", false)
        applyVerifyState()
    }


    fun applyVerifyState() {
        with(mBinding) {
            titleBar.titleView.text = getString(R.string.face_authentication)
            if (verifyResult) {
                // On success the title bar's back button is hidden, leaving the complete button as
                // the on-screen way out.
                titleBar.backButton.visibility = View.GONE
                verifyResultIv.setImageResource(R.drawable.ic_verify_success)
                verifyHintTv.text = getString(R.string.verify_success)
                verifyResultHintTv.text = getString(R.string.verify_success_hint)
                playVerifyTv.text = getString(R.string.complete)
            } else {
                titleBar.backButton.visibility = View.VISIBLE
                verifyResultIv.setImageResource(R.drawable.ic_verify_fail)
                verifyHintTv.text = getString(R.string.verify_fail)
                verifyResultHintTv.text = getString(R.string.verify_fail_hint)
                playVerifyTv.text = getString(R.string.try_again)
            }
            titleBar.backButton.setOnClickListener(this@FaceVerifyResultActivity)
            playVerifyTv.setOnClickListener(this@FaceVerifyResultActivity)
        }
    }


    /**
     * Both the retry and complete labels sit on play_verify_tv, so this finishes in either state
     * without starting another check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back, R.id.play_verify_tv -> finish()
        }
    }
}
