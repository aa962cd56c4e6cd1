/*
 * Renders the tags chosen for publishing. The sentinel "type_game_tag_add" becomes an add entry
 * with primary color and an add icon. Every other tag shows in primary text color with a delete
 * icon, and clicks on that icon go to the child-click listener. A tag's selected state follows
 * whether it is in GameDataManager.getPushTemplateLabels().
 */
package cn.seltarel.venus.module.creator.adapter.publish

import android.text.TextUtils
import android.widget.TextView

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R

import com.chad.library.adapter.base.BaseQuickAdapter

import app.chat.helper.getAppColor
import app.chat.helper.getResString
import app.game.data.GameDataManager
import creator.ui.util.GameUiHelper.setLeftDrawable

import java.util.ArrayList

class PublishGameTagsAdapter(gameTagsList: ArrayList<String>) :
        BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_game_tag, gameTagsList) {

    override fun convert(helper: DefaultViewHolder, item: String?) {
        if (item != null) {
            updateTagView(item, helper)
            helper.addOnClickListener(R.id.vIcoDel)
        }
    }

    fun updateTagView(item: String?, holder: DefaultViewHolder) {
        val addTag = TextUtils.equals(item, "type_game_tag_add")
        val selected = GameDataManager.getPushTemplateLabels()?.contains(item) ?: false
        holder.getView<TextView>(R.id.tvPublishTag).apply {
            text = if (addTag) getResString(R.string.txt_add) else item
            isSelected = selected
            if (addTag) {
                setTextColor(getAppColor(R.color.colorPrimary))
                setLeftDrawable(this, R.mipmap.icon_game_tag_add)
            } else {
                // Text color is set on both branches because rows are recycled, so a row reused
                // from the add entry must not keep the primary color.
                setTextColor(getAppColor(R.color.colorPrimaryText))
                setLeftDrawable(this, 0, true)
            }
        }
        // The delete icon is hidden only on the add entry.
        holder.setGone(R.id.vIcoDel, !addTag)
    }

}
