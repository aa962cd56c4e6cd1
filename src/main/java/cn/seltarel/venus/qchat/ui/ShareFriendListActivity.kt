/*
 * Hosts a FriendShareFragment for inviting friends and makes the title's right button call that
 * fragment's shareToSelectedFriends. It listens on the event bus while alive and, on each
 * StarLevel event with a positive level, rewrites the button text with that level.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.room.data.star.StarLevel
import app.chat.helper.EventBusHelper
import app.qchat.share.FriendShareFragment
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/SHARE_FRIEND_LIST")
class ShareFriendListActivity : BaseFragmentActivity() {

    var starId: Long = 0
    /**
     * One fragment instance is made with the activity; createFragment hands this same object to
     * the host, so the title click acts on the fragment that is shown.
     */
    val friendFragment = FriendShareFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("邀请好友")
        setTitleRightText(this.getString(R.string.text_sure))
        setTitleRightColor(R.color.color_FF1576FF)
        adjustStatusBarHeight()
        onTitleRightClick(View.OnClickListener {
            friendFragment.shareToSelectedFriends()
        })
        // Registration here is paired with unregister in onDestroy so the subscriber is not kept
        // after the activity is gone.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(starLevel: StarLevel?) {
        // Null or non-positive levels keep the current button text.
        if (starLevel != null && starLevel.level > 0) {
            setTitleRightText(this.getString(R.string.invite_friend, starLevel.level))
        }
    }

    override fun createFragment(): Fragment {
        val bundle = Bundle()
        // Passes the current starId to the fragment under the "star_id" key.
        bundle.putLong("star_id", starId)
        friendFragment.arguments = bundle
        return friendFragment
    }
}
