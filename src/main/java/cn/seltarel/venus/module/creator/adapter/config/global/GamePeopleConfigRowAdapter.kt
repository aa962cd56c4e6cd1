/*
 * Binds one row per game-number configuration. A full bind and a
 * "payloads_refresh_game_people_config" partial refresh both go through bindRow. bindRow stripes
 * alternating rows, marks the row selected when enable_type is 1, and writes up to four per-role
 * counts. bindCount gives each count a role-specific colour when the row is checked and colorText3
 * otherwise. Taps on the check and config areas go out through the base adapter's child-click
 * listener.
 */
package cn.seltarel.venus.module.creator.adapter.config.global

import android.widget.ImageView
import android.widget.TextView

import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.GameNumberConfigBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.chat.helper.getAppColor
import creator.ui.util.GameUiHelper

class GamePeopleConfigRowAdapter(gameNumberConfigList: ArrayList<GameNumberConfigBean>) :
    BaseQuickAdapter<GameNumberConfigBean, BaseViewHolder>(R.layout.layout_item_game_people_config_row, gameNumberConfigList) {

    public override fun convert(helper: BaseViewHolder, bean: GameNumberConfigBean?) {
        bindRow(bean, helper)
        helper.addOnClickListener(R.id.view_check, R.id.view_game_people_config)
    }

    public override fun convertPayloads(helper: BaseViewHolder, bean: GameNumberConfigBean?, payloads: List<Any>) {
        super.convertPayloads(helper, bean, payloads)
        // Payloads other than the refresh key are ignored, and the superclass handling always runs
        // first.
        for (payload in payloads) {
            when (payload) {
                "payloads_refresh_game_people_config" -> bindRow(bean, helper)
            }
        }
    }

    fun bindRow(bean: GameNumberConfigBean?, helper: BaseViewHolder) {
        bean ?: return

        // Colour follows the holder's current position: positions 0 and 2 share one colour, while
        // 1 and 3 get the other.
        val bgColor = if (helper.adapterPosition % 2 == 0) R.color.bg_game_people_config else R.color.bg_home_page
        helper.itemView.setBackgroundColor(getAppColor(bgColor))

        // The row counts as checked only when enable_type equals 1; any other value gives the
        // unchecked look.
        val checked = bean.enable_type == 1
        helper.getView<ImageView>(R.id.row_radio_iv).run {
            this.isSelected = checked
        }
        helper.getView<TextView>(R.id.tv_game_people_name).run {
            text = bean.game_number_desc
            setTextColor(getAppColor(if (checked) R.color.color_D4BF36 else R.color.colorText3))
        }

        for ((idx, peopleCountConfigBean) in bean.count_config_dto_list.withIndex()) {
            // Entries are paired by index with fixed count views and type codes 2 to 5, which
            // drive the colour. A fifth or later entry takes the else branch and writes into
            // tv_role_dyna, replacing the first entry's count.
            val (peopleCountView, viewType) = when (idx) {
                0 -> Pair(helper.getView<TextView>(R.id.tv_role_dyna), 2)
                1 -> Pair(helper.getView<TextView>(R.id.tv_role_eden), 3)
                2 -> Pair(helper.getView<TextView>(R.id.tv_role_nona), 4)
                3 -> Pair(helper.getView<TextView>(R.id.tv_role_troy), 5)
                else -> Pair(helper.getView<TextView>(R.id.tv_role_dyna), 2)
            }
            bindCount(peopleCountView, peopleCountConfigBean.count, viewType, checked)
        }
    }

    fun bindCount(tv: TextView, count: Int, viewType: Int, checked: Boolean): TextView {
        tv.text = count.toString()
        // When checked, the value from GameUiHelper.getTypeDimen for this type code is used
        // directly as the text colour.
        tv.setTextColor(if (checked) GameUiHelper.getTypeDimen(viewType) else getAppColor(R.color.colorText3))
        return tv
    }
}
