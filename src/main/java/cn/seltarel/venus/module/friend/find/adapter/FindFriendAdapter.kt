/*
 * Binds VenuesFriendBean entries into find-friend rows with an avatar, sex icon, nickname,
 * description and a follow button. A full bind goes from convert to bindFriendView, which ends in
 * updateAttentionState. A rebind carrying "payload_refresh_attention_status" reruns only
 * updateAttentionState, so after a vAttention click the caller can change the follow state without
 * reloading the avatar.
 */
package cn.seltarel.venus.module.friend.find.adapter

import android.widget.LinearLayout
import android.widget.TextView

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.friend.VenuesFriendBean

import com.chad.library.adapter.base.BaseQuickAdapter

import app.chat.helper.getResString
import app.image.GlobalConfig

import java.util.ArrayList

class FindFriendAdapter(venusFriendArray: ArrayList<VenuesFriendBean>) :
    BaseQuickAdapter<VenuesFriendBean, DefaultViewHolder>(
        R.layout.item_venus_friend_find,
        venusFriendArray
    ) {

    override fun convert(helper: DefaultViewHolder, item: VenuesFriendBean?) {
        if (item != null) {
            bindFriendView(helper, item)
            helper.addOnClickListener(R.id.vAttention)
        }
    }

    fun bindFriendView(holder: DefaultViewHolder, item: VenuesFriendBean) {
        val avatarView = holder.getView<RoundedImageView>(R.id.rivAvatar)
        GlobalConfig.getInstance().loadUrlDefault(
            avatarView.context,
            avatarView,
            item.avatar
        )
        // Sex 0 shows the girl icon; every other value shows the boy icon.
        holder.setImageResource(R.id.ivSex, if (item.sex == 0) R.mipmap.ico_girl else R.mipmap.ico_boy)
        holder.setText(R.id.tvUserNick, item.nick_name)
        holder.setText(R.id.tvUserDesc, item.content)
        updateAttentionState(item, holder)
    }

    fun updateAttentionState(item: VenuesFriendBean, holder: DefaultViewHolder) {
        // A missing user_relation or attention value counts as not followed.
        val isAttention = item.user_relation?.attention ?: false
        // The pair holds the label and whether to hide ivAttention. Followed rows get the
        // attentioned label with the icon visible. Unfollowed rows get the attention label with
        // the icon gone.
        val attentionRes = if (isAttention) {
            getResString(R.string.attentioned) to false
        } else {
            getResString(R.string.attention) to true
        }
        // The container and the text both get the selected flag so that their selected styling
        // stays in step.
        holder.getView<LinearLayout>(R.id.vAttention).isSelected = isAttention
        holder.getView<TextView>(R.id.tvAttention).isSelected = isAttention
        holder.setText(R.id.tvAttention, attentionRes.first)
        holder.setGone(R.id.ivAttention, attentionRes.second)
    }


    override fun convertPayloads(helper: DefaultViewHolder, item: VenuesFriendBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (item != null) {
            if (payloads.contains("payload_refresh_attention_status")) {
                updateAttentionState(item, helper)
            }
        }
    }
}
