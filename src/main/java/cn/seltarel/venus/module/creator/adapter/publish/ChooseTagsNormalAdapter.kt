/*
 * Binds a list of tag strings into selectable rows, marking a tag selected when it appears in
 * GameDataManager.getPushTemplateLabels(). The sentinel "type_game_tag_custom" becomes the
 * custom-tag entry, with its own label, icon and an add icon that always shows. A full bind goes
 * through convert. A rebind carrying "payloads_refresh_game_tag_status" reruns only updateTagView,
 * so selection can be refreshed without rebinding the whole row.
 */
package cn.seltarel.venus.module.creator.adapter.publish

import android.text.TextUtils
import android.widget.TextView

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R

import com.chad.library.adapter.base.BaseQuickAdapter

import app.chat.helper.getResString
import app.game.data.GameDataManager
import creator.ui.util.GameUiHelper.setLeftDrawable

import java.util.ArrayList

class ChooseTagsNormalAdapter(gameTagsList: ArrayList<String>) :
        BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_game_tag_select, gameTagsList) {

    override fun convert(helper: DefaultViewHolder, item: String?) {
        if (item != null) {
            // updateTagView below sets vIcoAdd visibility again, so its rule is the one that takes
            // effect.
            helper.setGone(R.id.vIcoAdd, !TextUtils.equals(item, "type_game_tag_custom"))
            updateTagView(item, helper)
        }
    }


    override fun convertPayloads(helper: DefaultViewHolder, item: String?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            // Other payloads are ignored, and each copy of this payload reruns the update.
            if (it == "payloads_refresh_game_tag_status") {
                updateTagView(item, helper)
            }
        }
    }

    fun updateTagView(item: String?, holder: DefaultViewHolder) {
        val selectCustom = TextUtils.equals(item, "type_game_tag_custom")
        // A null label list means not selected; with labels ["RPG"], "RPG" is selected and
        // "Puzzle" is not.
        val selected = GameDataManager.getPushTemplateLabels()?.contains(item) ?: false
        holder.getView<TextView>(R.id.tvTag).apply {
            text = if (selectCustom) getResString(R.string.txt_custom_tag) else item
            isSelected = selected
            if (selectCustom) {
                setLeftDrawable(this, R.mipmap.icon_game_tag_custom)
                holder.setGone(R.id.vIcoAdd, false)
            } else {
                // For ordinary tags the add icon shows only while the tag is selected.
                holder.setGone(R.id.vIcoAdd, !selected)
            }
        }
    }

}
