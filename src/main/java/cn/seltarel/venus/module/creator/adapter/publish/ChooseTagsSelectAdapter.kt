/*
 * Shows each chosen tag string with a delete icon. Clicks on that icon go to the adapter's
 * child-click listener, and the caller handles removal.
 */
package cn.seltarel.venus.module.creator.adapter.publish

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R

import com.chad.library.adapter.base.BaseQuickAdapter

import java.util.ArrayList

class ChooseTagsSelectAdapter(gameTagsList: ArrayList<String>) :
    BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_choosed_game_tag, gameTagsList) {

    override fun convert(helper: DefaultViewHolder, item: String?) {
        if (item != null) {
            helper.setText(R.id.tvChooseTag, item)
            helper.addOnClickListener(R.id.vIcoChooseDel)
        }
    }

}
