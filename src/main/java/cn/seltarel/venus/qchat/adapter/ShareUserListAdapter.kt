/*
 * Binds a mixed list of stars, friends and contacts into one invite list, telling rows apart by
 * runtime type. Star rows show an expand icon and a nested list of their channels drawn by
 * ShareUserItemAdapter. Friend and contact rows show an invite button drawn by updateInviteButton.
 * Name and avatar are gathered per type and applied once at the end of convert. A
 * "NOTIFY_CHILDREN" payload refreshes only the expand state or the invite button and rebuilds no
 * nested adapter.
 */
package cn.seltarel.venus.qchat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.im.bean.ContactMessageWrapper
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.func.FriendBean
import com.chad.library.adapter.base.BaseQuickAdapter

class ShareUserListAdapter(data: List<Any>) : BaseQuickAdapter<Any, DefaultViewHolder>(R.layout.adapter_channel_user_list_item, data) {
    override fun convert(helper: DefaultViewHolder, any: Any?) {
        // A null item, or any type other than the three handled, leaves both strings empty, so the
        // row shows an empty name and the image loader gets an empty URL.
        var avatar = ""
        var name = ""
        when (any) {
            is QChatStarInfoBean -> {
                avatar = any.cover
                name = any.name

                helper.setGone(R.id.star_expand_icon, true)
                helper.setGone(R.id.choice_user_status, false)

                val imageView = helper.getView<ImageView>(R.id.star_expand_icon)
                val recyclerView = helper.getView<RecyclerView>(R.id.rv_sub_list)
                // In a full bind the nested list is shown with the open icon whenever the channel
                // list is non-empty, whatever isSelect holds, and only the payload path below
                // follows isSelect.
                if (any.channelList != null && any.channelList!!.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    imageView.setImageResource(R.drawable.open)
                    // The layout manager is created once per recycled view and kept on later
                    // binds.
                    if (recyclerView.layoutManager == null) {
                        // nested list must not scroll on its own
                        recyclerView.layoutManager = object : LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }

                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                    }
                    // A new child adapter is built on every bind and takes the listener this
                    // adapter holds at that moment. Invite taps on channels therefore reach the
                    // same onItemChildClickListener, with the child adapter and the channel
                    // position.
                    recyclerView.adapter = ShareUserItemAdapter(any.channelList!!).apply {
                        this.onItemChildClickListener = this@ShareUserListAdapter.onItemChildClickListener
                    }
                } else {
                    recyclerView.visibility = View.GONE
                    imageView.setImageResource(R.drawable.close)
                }
            }
            is FriendBean -> {
                // A null avatar or nick from a friend becomes an empty string.
                avatar = any.avatar ?: ""
                name = any.nick_name ?: ""

                helper.setGone(R.id.star_expand_icon, false)
                helper.setGone(R.id.rv_sub_list, false)
                helper.setGone(R.id.choice_user_status, true)
                val textView = helper.getView<TextView>(R.id.choice_user_status)
                updateInviteButton(any.isSelect, textView)
            }
            is ContactMessageWrapper -> {
                avatar = any.avatar
                name = any.nickName

                helper.setGone(R.id.star_expand_icon, false)
                helper.setGone(R.id.rv_sub_list, false)
                helper.setGone(R.id.choice_user_status, true)
                val textView = helper.getView<TextView>(R.id.choice_user_status)
                updateInviteButton(any.isSelect, textView)
            }
        }

        // This runs after the when, so all row types share one path for name and avatar.
        helper.setText(R.id.user_name, name)
        //头像
        val imageView = helper.getView<RoundedImageView>(R.id.user_avatar)
        GlobalConfig.getInstance().loadUrlDefault(mContext, imageView, avatar)

        // Every row registers all four child views, including those hidden for its type.
        helper.addOnClickListener(R.id.user_item_layout, R.id.user_avatar, R.id.choice_user_status, R.id.star_expand_icon)
    }

    /**
     * No null check is needed, because every type check below fails for null and nothing is done.
     */
    override fun convertPayloads(helper: DefaultViewHolder, any: Any?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, any, payloads)

        payloads.forEach { payload ->
            if (payload is String) {
                when (payload) {
                    "NOTIFY_CHILDREN" -> {
                        if (any is QChatStarInfoBean) {
                            val imageView = helper.getView<ImageView>(R.id.star_expand_icon)
                            // A star with isSelect true gets the open icon and a visible nested
                            // list, and false collapses it, leaving its adapter in place for the
                            // next expand.
                            if (any.isSelect) {
                                imageView.setImageResource(R.drawable.open)
                                helper.setGone(R.id.rv_sub_list, true)
                            } else {
                                imageView.setImageResource(R.drawable.close)
                                helper.setGone(R.id.rv_sub_list, false)
                            }
                        } else if (any is FriendBean) {
                            val textView = helper.getView<TextView>(R.id.choice_user_status)
                            updateInviteButton(any.isSelect, textView)
                        } else if (any is ContactMessageWrapper) {
                            val textView = helper.getView<TextView>(R.id.choice_user_status)
                            updateInviteButton(any.isSelect, textView)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by full binds and payload updates, so friend and contact rows always get the same two
     * looks. Selected rows get the invited label on gray with gray text, and other rows get the
     * invite label on the other background with white text.
     */
    fun updateInviteButton(isSelect: Boolean, text: TextView) {
        if (isSelect) {
            text.text = "已邀请"
            text.setBackgroundResource(R.drawable.bg_gray_r14)
            text.setTextColor(ContextCompat.getColor(mContext, R.color.color_7C838C))
        } else {
            text.text = "邀请"
            text.setBackgroundResource(R.drawable.bg_fd3256_r14)
            text.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
        }
    }
}
