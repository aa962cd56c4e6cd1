/*
 * Draws the identity tabs of a game template's config, one row per GameTempIdentityBean, with a
 * default or non-default tip, the identity name, its added count and the selection marks. convert
 * does the full bind and registers ctit_delete_tv for child clicks, and bindIdentity redraws
 * everything that depends on isSelect. convertPayloads lets callers refresh the whole tab, only
 * the name, or only the count by passing a payload key.
 */
package cn.seltarel.venus.module.creator.adapter.config

import android.widget.TextView
import app.chat.helper.getResString
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean
import com.chad.library.adapter.base.BaseQuickAdapter

//身份tab
class GameIdentityTabAdapter(roleList: MutableList<GameTempIdentityBean>) :
    BaseQuickAdapter<GameTempIdentityBean, DefaultViewHolder>(
        R.layout.item_config_identity_tab,
        roleList
    ) {

    override fun convert(helper: DefaultViewHolder, bean: GameTempIdentityBean?) {
        bean?.let {
            val tvTip: TextView = helper.getView(R.id.ctit_tip_tv)
            // The tip depends only on row position: layout positions 0 and 1 show the default-role
            // text unselected, and position 2 onward shows the non-default text selected.
            tvTip.isSelected = helper.layoutPosition > 1
            tvTip.text = getResString(if (helper.layoutPosition <= 1) R.string.se_str_there_game_default_role else R.string.se_str_there_game_un_default_role)
            bindIdentity(helper, it)
            // Taps on the selected tab's control reach the item child click listener (rename), not the row click.
            helper.addOnClickListener(R.id.ctit_delete_tv)
        }
    }

    /**
     * Every view whose look depends on isSelect is set here, so flipping selection needs only the
     * "payloads_refresh_identity_tab" payload, not a full rebind.
     */
    fun bindIdentity(helper: DefaultViewHolder, bean: GameTempIdentityBean) {
        // The control is only visible on the selected tab.
        helper.setGone(R.id.ctit_delete_tv, bean.isSelect)
        //身份名称
        val roleName: TextView = helper.getView(R.id.ctit_role_name_tv)
        roleName.text = bean.identity_name
        roleName.isSelected = bean.isSelect
        //身份已添加个数
        val roleCount: TextView = helper.getView(R.id.ctit_role_count_tv)
        roleCount.isSelected = bean.isSelect
        // already_added fills the suffix format; a count of 3 is formatted into that string as 3.
        roleCount.text = roleCount.context.getString(
            R.string.se_str_creator_game_add_identity_count_suffix, bean.already_added)
        //身份选中状态
        helper.setGone(R.id.ctit_select_iv, bean.isSelect)
    }

    /**
     * The name payload updates text only, not the selected style, so a selection change needs the
     * tab payload instead.
     */
    override fun convertPayloads(helper: DefaultViewHolder, bean: GameTempIdentityBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        if (bean == null) return
        for (p in payloads) {
            when (p) {
                "payloads_refresh_identity_tab" -> bindIdentity(helper, bean)
                "payloads_refresh_identity_name" -> helper.setText(R.id.ctit_role_name_tv, bean.identity_name)
                "payloads_refresh_identity_role_count" -> {
                    // This repeats the count formatting in bindIdentity; the two must stay in
                    // step, or a partial refresh would show different text from a full bind.
                    val roleCount: TextView = helper.getView(R.id.ctit_role_count_tv)
                    roleCount.text = roleCount.context.getString(R.string.se_str_creator_game_add_identity_count_suffix, bean.already_added)
                }
            }
        }
    }
}
