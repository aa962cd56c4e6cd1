/*
 * Hosts the chat fragment for one channel of a server, titled with the channel's nick. onCreate
 * copies five intent extras into fields, and buildArguments packs the same fields into a Bundle
 * for both the chat fragment and the channel-details route opened from the more button. An RxBus
 * event carrying a StarChannel renames the title, and because buildArguments reads the fields when
 * called, later detail screens get the new name.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.Fragment
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.room.data.star.StarChannel
import app.chat.helper.LogUtil
import app.qchat.share.StarChatFragment
import app.route.RouteNavigator
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread

@Route(path = "/main/Q_CHAT_CHANNEL")
class QChatChannelActivity : BaseFragmentActivity() {
    private var nick = ""
    private var starId = 0L
    private var categoryId = 0L
    private var channelId = 0L
    private var applyMode = 0

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // A null intent finishes the screen but still reaches the log call below, with every field
        // left at its default.
        if (intent == null) {
            finish()
        } else {
            nick = intent.getStringExtra("nick") ?: ""
            starId = intent.getLongExtra("star_id", 0)
            categoryId = intent.getLongExtra("STAR_CATEGORY_ID", 0)
            channelId = intent.getLongExtra("channel_id", 0)
            applyMode = intent.getIntExtra("STAR_APPLY_MODE", 0)

            setTitle(nick, Gravity.CENTER_VERTICAL)
            setTitleColor(R.color.black)
            adjustStatusBarHeight()
            setBackgroundRes(R.color.transparent)
            setBackButtonType(3)

            isSetBtnMore(true)
            setBtnMoreImage(R.drawable.ic_chat_setting)
            // Arguments are built at click time, so a name changed by the event handler below is
            // passed on.
            onBtnMoreRightClick {
                RouteNavigator.navigate(
                    "/main/CHANNEL_DETAILS",
                    buildArguments()
                )
            }
        }

        LogUtil.logError(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.logInfo(this)
    }

    /**
     * Runs on the main thread because it updates the title view; a null channel is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(channel: StarChannel?) {
        channel?.let {
            this.nick = it.starChannelName
            setTitle(nick, Gravity.CENTER_VERTICAL)
        }
    }

    override fun createFragment(): Fragment? {
        // Uses the same keys as the incoming intent, so the fragment reads the values under the
        // names this activity received them.
        return StarChatFragment().apply { arguments = buildArguments() }
    }

    private fun buildArguments() = Bundle().also {
        it.putString("nick", nick)
        it.putLong("star_id", starId)
        it.putLong("STAR_CATEGORY_ID", categoryId)
        it.putLong("channel_id", channelId)
        it.putInt("STAR_APPLY_MODE", applyMode)
    }
}
