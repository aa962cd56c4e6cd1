/*
 * Lets the user choose who may message them (followed users, fans or everyone) through a radio
 * group, and saves the choice to the server. applyType is the one place that records the choice in
 * messageType, checks the matching button and sets it as the activity result, so the caller
 * receives the last applied value. A button change disables the group and posts the choice; on
 * success it is applied and stored in AccountManager, on failure the previous messageType is
 * reapplied to undo the visible selection.
 */
package cn.seltarel.venus.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import app.lifecycle.bind.LifecycleBinder
import app.core.common.net.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.net.ApiException
import app.account.AccountManager
import app.ui.binding.ChatModeBinding
import app.chat.helper.showActivityToastRes
import app.chat.helper.showErrorToast
import app.request.RequestParams
import app.core.feature.api.ApiUrls
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R

class MessageSettingActivity : BaseActivity() {
    /**
     * Last confirmed choice; the error path rolls back to it, so it should change only through
     * applyType.
     */
    private var messageType: String = "ALL"
    private val lazyBinding: ChatModeBinding by lazy { ChatModeBinding.inflate(layoutInflater) }
    private fun getLayoutBinding(): ChatModeBinding {
        return lazyBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutBinding().root)
        getLayoutBinding().titleBar.titleView.text = getString(R.string.userinfo_our_messages)
        getLayoutBinding().titleBar.backButton.setOnClickListener {
            finish()
        }

        val intent = intent
        // Runs before the listener is attached, so checking the initial button does not start a
        // save.
        applyType(intent?.getStringExtra("type"))
        getLayoutBinding().chatModeGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (group?.isEnabled == false) return@setOnCheckedChangeListener
            when (checkedId) {
                R.id.focused_rb -> {
                    saveSetting(group!!, "ATTENTION")
                }
                R.id.follow_me_rb -> {
                    saveSetting(group!!, "FANS")
                }
                R.id.all_rb -> {
                    saveSetting(group!!, "ALL")
                }
            }
        }
    }

    fun applyType(type: String?) {
        // A null or unknown type, including a missing extra, falls back to ALL.
        when (type) {
            "ATTENTION" -> {
                messageType = "ATTENTION"
                getLayoutBinding().chatModeGroup.check(R.id.focused_rb)
            }
            "FANS" -> {
                messageType = "FANS"
                getLayoutBinding().chatModeGroup.check(R.id.follow_me_rb)
            }
            else -> {
                messageType = "ALL"
                getLayoutBinding().chatModeGroup.check(R.id.all_rb)
            }
        }
        val intent = Intent()

        intent.putExtra("type", messageType)
        // The result is replaced on every apply, so finishing the screen returns the latest
        // applied type, e.g. FANS after a successful save of FANS.
        setResult(Activity.RESULT_OK, intent)
    }

    private fun saveSetting(view: View, type: String) {
        // Blocks further choices until the request answers; both callbacks re-enable the group.
        setGroupEnabled(view, false)
        val params = RequestParams()
        params.put("chat_limit", type)
        val postParams = params.build(this)
        val request = ApiClient.getInstance().post(
            ApiUrls.CHAT_LIMIT,
            "",
            postParams,
            TypedRequest(
                Boolean::class.java
            )
        )
        LifecycleBinder.bindTo(this@MessageSettingActivity, request, object : ResultCallback2<Boolean?>() {
            override fun onSuccess(aBoolean: Boolean?) {
                super.onSuccess(aBoolean)
                setGroupEnabled(view, true)
                showActivityToastRes(this@MessageSettingActivity, R.string.save_settings_ok)
                applyType(type)
                AccountManager.setChatLimit(type)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showErrorToast(e)
                // fall back to the last saved choice
                applyType(messageType)
                setGroupEnabled(view, true)
            }
        })
    }

    private fun setGroupEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        // Disabling a RadioGroup does not disable its buttons, so each child is set as well.
        if (view is RadioGroup) for (i in 0 until view.childCount) view.getChildAt(i).isEnabled = enabled
    }

}
