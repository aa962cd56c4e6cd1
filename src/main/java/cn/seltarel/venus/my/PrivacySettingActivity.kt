/*
 * Shows the user's privacy settings and saves changes to them: who may start chats, whether the
 * user is hidden in live voice rooms, and mystery mode. Initial values come from AccountManager's
 * cached user info. The chat rule is edited in MessageSettingActivity, and the result comes back
 * through onActivityResult. Each switch toggle is applied to the screen at once and sent to the
 * server. If the request fails, the toggle is rolled back. Both controls of a pair stay disabled,
 * and the switch listener stays detached, until the response arrives.
 */
package cn.seltarel.venus.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.lifecycle.bind.LifecycleBinder
import app.account.AccountManager
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.ui.binding.ChatPrivacyBinding
import app.room.data.GiftBanner
import app.room.data.GiftCategory
import app.chat.helper.showActivityToastRes
import app.chat.helper.showErrorToast
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.http.client.ApiClient
import app.http.client.TypedRequest
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R

class PrivacySettingActivity : BaseActivity() {
    private val binding by lazy { ChatPrivacyBinding.inflate(layoutInflater) }
    /**
     * Mirrors the mystery switch; 1 from the server means on, and it is sent back as 1 or 0.
     */
    private var mysteryMode = false
    /**
     * True when the user is hidden in voice rooms; it drives liveSwitch's checked state.
     */
    private var liveHidden = false
    /**
     * One of "ALL", "ATTENTION" or "FANS"; any other value is shown with the "all" text.
     */
    private var chatLimit: String = "ALL"

    /**
     * Kept as fields so the same instances can be detached during a request and reattached
     * afterwards.
     */
    private val liveSwitchListener = CompoundButton.OnCheckedChangeListener { _, _ -> toggleLive() }
    private val mysterySwitchListener =
        CompoundButton.OnCheckedChangeListener { _, _ -> toggleMystery() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleBar.run {
            titleView.text = getString(R.string.mine_privacy_setting)
            backButton.setOnClickListener { finish() }
        }
        binding.chatPrivacyChange.setOnClickListener {
            val intent = Intent(this, MessageSettingActivity::class.java)
            intent.putExtra("type", chatLimit)
            // Request code 100 must match the check in onActivityResult; the current rule is
            // passed so the next screen can show it.
            startActivityForResult(intent, 100)
        }

        binding.inLiveLayout.setOnClickListener { toggleLive() }

        val user = AccountManager.getUserInfo()
        // With no setting_info, chatLimit keeps "ALL" and liveHidden keeps false.
        user.setting_info?.let {
            chatLimit = it.chat_limit
            liveHidden = it.voice_room_hide == 1
        }

        // The row is hidden without the privilege, but mysteryMode is still read so the switch
        // state matches the account.
        binding.mysteryMenLayout.visibility =
            if (AccountManager.hasNoblePrivilege("MYSTERY_MEN")) View.VISIBLE else View.GONE
        mysteryMode = user.mystery == 1
        updateHintText()
        syncLiveSwitch()
        syncMysterySwitch()
        // Listeners are attached only after the initial sync; otherwise setting isChecked above
        // would fire a toggle and a network request.
        binding.liveSwitch.setOnCheckedChangeListener(liveSwitchListener)
        binding.mysteryMenSwitch.setOnCheckedChangeListener(mysterySwitchListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is ignored if it was cancelled or carries no data, so chatLimit stays as it
        // was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            chatLimit = data.getStringExtra("type")!!
            updateHintText()
        }
    }

    private fun toggleMystery() {
        // Disabling the row and the switch blocks a second toggle until this request finishes.
        binding.mysteryMenLayout.isEnabled = false
        binding.mysteryMenSwitch.isEnabled = false

        // The value is flipped before the request. Setting isChecked then makes the switch agree
        // with the field, whether the tap came from the switch itself or from the row.
        mysteryMode = !mysteryMode
        // Detach the listener so syncing the switch does not trigger another toggle
        binding.mysteryMenSwitch.setOnCheckedChangeListener(null)
        syncMysterySwitch()

        val params = RequestParams.Builder().apply {
            put("uid", AccountManager.getUid())
            put("mystery", if (mysteryMode) 1 else 0)
        }

        LifecycleBinder.bindTo(
            this,
            ApiClient.getInstance().put(
                "api/auth/user/info/mystery",
                "",
                params.build(this),
                TypedRequest(Any::class.java)
            ),
            object : ResultCallback2<Any>() {
                // Re-enables the controls and reattaches the listener, then posts GiftBanner and
                // GiftCategory events.
                override fun onSuccess(data: Any) {
                    super.onSuccess(data)
                    binding.mysteryMenLayout.isEnabled = true
                    binding.mysteryMenSwitch.isEnabled = true
                    binding.mysteryMenSwitch.setOnCheckedChangeListener(mysterySwitchListener)
                    showActivityToastRes(this@PrivacySettingActivity, if (mysteryMode) R.string.mine_mystery_hint_open else R.string.mine_mystery_hint_close)
                    org.greenrobot.eventbus.EventBus.getDefault().post(GiftBanner())
                    org.greenrobot.eventbus.EventBus.getDefault().post(GiftCategory())
                }

                override fun onError(error: ApiException?) {
                    super.onError(error)
                    binding.mysteryMenLayout.isEnabled = true
                    binding.mysteryMenSwitch.isEnabled = true
                    showErrorToast(error)
                    // Roll back the optimistic change
                    mysteryMode = !mysteryMode
                    syncMysterySwitch()
                    binding.mysteryMenSwitch.setOnCheckedChangeListener(mysterySwitchListener)
                }
            }
        )
    }

    private fun syncMysterySwitch() {
        binding.mysteryMenSwitch.isChecked = mysteryMode
    }

    private fun updateHintText() {
        // For example, "FANS" shows message_setting_fans, while an unknown value such as "" shows
        // message_setting_all.
        binding.hintText.text = when (chatLimit) {
            "ALL" -> getString(R.string.message_setting_all)
            "ATTENTION" -> getString(R.string.message_setting_attention)
            "FANS" -> getString(R.string.message_setting_fans)
            else -> getString(R.string.message_setting_all)
        }
    }

    private fun toggleLive() {
        binding.inLiveLayout.isEnabled = false
        binding.liveSwitch.isEnabled = false

        // For example, if liveHidden was false, it becomes true and "hide" is sent as 1; on error
        // it flips back to false.
        liveHidden = !liveHidden
        // Detach the listener so syncing the switch does not trigger another toggle
        binding.liveSwitch.setOnCheckedChangeListener(null)
        syncLiveSwitch()

        val params = RequestParams.Builder().apply {
            put("hide", if (liveHidden) 1 else 0)
        }

        LifecycleBinder.bindTo(
            this,
            ApiClient.getInstance().post(
                ApiUrls.VOICE_HIDE,
                "",
                params.build(this),
                TypedRequest(Boolean::class.java)
            ),
            object : ResultCallback2<Boolean>() {
                override fun onSuccess(data: Boolean?) {
                    super.onSuccess(data)
                    binding.inLiveLayout.isEnabled = true
                    binding.liveSwitch.isEnabled = true
                    binding.liveSwitch.setOnCheckedChangeListener(liveSwitchListener)
                    showActivityToastRes(this@PrivacySettingActivity, R.string.setting_successfully)
                    // The new hidden state is stored in AccountManager only after the server
                    // confirms it.
                    AccountManager.setLantaRenHide(liveHidden)
                }

                override fun onError(error: ApiException?) {
                    super.onError(error)
                    binding.inLiveLayout.isEnabled = true
                    binding.liveSwitch.isEnabled = true
                    showErrorToast(error)
                    // Roll back the optimistic change
                    liveHidden = !liveHidden
                    syncLiveSwitch()
                    binding.liveSwitch.setOnCheckedChangeListener(liveSwitchListener)
                }
            }
        )
    }

    private fun syncLiveSwitch() {
        // This is called while the listener is detached or before it is attached, so it never
        // starts toggleLive.
        binding.liveSwitch.isChecked = liveHidden
    }

}
