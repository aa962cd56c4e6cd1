/*
 * A chat screen for users who may not be friends yet, keeping its own friend flag that starts
 * false. The flag is set from chat info in onChatInfo when the launching intent asks for a friend
 * check, or from a friend application sent by the add button that reports an immediate friendship.
 * Becoming a friend adds the header view, and a pending application disables the add button and
 * labels it as applied.
 */
package cn.seltarel.venus.message

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.AddFriendResult
import cn.seltarel.venus.bean.func.ChatInfo
import app.room.data.GiftSender
import cn.seltarel.venus.message.singlechat.SingleChatExActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/chat/stranger")
class StrangerChatActivity : SingleChatExActivity() {

    /**
     * 是否为好友
     */
    private var isFriend = false

    /**
     * Reports only the local flag, so the base screen sees no friendship until setFriend(true)
     * runs.
     */
    override fun isFriendExists(): Boolean {
        return isFriend
    }

    /**
     * 设置是否为好友
     * @param isFriend 是否好友
     */
    fun setFriend(isFriend: Boolean) {
        // Runs on every call, whether or not the friend state changes.
        showChatFragment()
        if (this.isFriend != isFriend) {
            this.isFriend = isFriend
        }
        // Checked after the update, so every call with true reaches addHeaderView, not only a
        // change from false.
        if (this.isFriend) {
            addHeaderView()
        }
    }

    /**
     * 设置点击事件
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val addBtnFriend: View? = findViewById(R.id.add_btn_friend)
        addBtnFriend?.setOnClickListener {
            if (targetUid <= 0) {
                return@setOnClickListener
            }
            // Disabled before the request, so repeated taps send no second application while one
            // is pending.
            it.isEnabled = false
            GiftSender.applyFriend(
                this, 0, targetUid, this,
                object : ResultCallback2<AddFriendResult>() {
                    override fun onSuccess(result: AddFriendResult?) {
                        super.onSuccess(result)
                        if (result?.is_friend == true) {
                            this@StrangerChatActivity.setFriend(true)
                        } else {
                            it.isEnabled = false
                            (it as? TextView)?.text = "已申请"
                        }
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        // Re-enabled only on error so the user can retry; a success without
                        // friendship keeps the button disabled.
                        it.isEnabled = true
                    }
                })
        }
    }

    /**
     * 是否需要校验好友
     */
    override fun shouldCheckFriend(): Boolean {
        return intent.getBooleanExtra("PARAMS_CHECK_FRIEND", false)
    }

    /**
     * 更新用户信息
     * @param chatInfo 信息
     */
    override fun onChatInfo(chatInfo: ChatInfo?, needAnim: Boolean) {
        super.onChatInfo(chatInfo, needAnim)
        if (chatInfo != null && chatInfo.hasApplyFriend()) {
            val addBtnFriend: TextView? = findViewById(R.id.add_btn_friend)
            addBtnFriend?.isEnabled = false
            addBtnFriend?.text = "已申请"
        }
        if (shouldCheckFriend()) {
            // A null chat info counts as not a friend.
            setFriend(chatInfo != null && chatInfo.isFriend)
        }
    }
}
