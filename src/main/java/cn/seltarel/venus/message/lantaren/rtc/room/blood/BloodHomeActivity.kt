/*
 * Builds a fragment screen whose layout and content come from BaseFragmentActivity's getLayoutId
 * and createFragment hooks, the latter supplying BloodHomeFragment. No status bar placeholder is
 * added, so the title bar is padded down by the status bar height instead.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.blood.BloodHomeFragment
import app.util.ActivityUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 血族派对
 */

@Route(path = "/blood/list")
class BloodHomeActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.rlTitle).setPadding(0, ActivityUtils.getStatusBarHeight(this), 0, 0)
        val intent = this.intent
        // MODEL_NAME is used as the title only when both MODEL_ID and MODEL_NAME are present.
        // Otherwise the default feature title and a right-side "more" text are shown.
        if (intent != null && intent.hasExtra("MODEL_ID") && intent.hasExtra("MODEL_NAME")) {
            setTitle(intent.getStringExtra("MODEL_NAME"))
        } else {
            setTitle(getString(R.string.home_feature_blood))
            setTitleRightText(getString(R.string.more))
        }
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blood_home
    }

    override fun createFragment(): Fragment {
        return BloodHomeFragment()
    }
}
