/*
 * Lists the configurable game stages, marking the selected one with a selected name style plus
 * triangle and check icons. Full binds and the "payloads_refresh_step" partial refresh both go
 * through bindStep, so a change to isSelect can be redrawn without rebinding the whole row.
 */
package cn.seltarel.venus.module.creator.adapter.config

import android.widget.TextView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.ConfigGameStepBean
import com.chad.library.adapter.base.BaseQuickAdapter

//可配置信息
class GameConfigStepAdapter(configGameStepList: ArrayList<ConfigGameStepBean>) :
    BaseQuickAdapter<ConfigGameStepBean, DefaultViewHolder>(
        R.layout.item_config_step,
        configGameStepList
    ) {

    override fun convert(helper: DefaultViewHolder, bean: ConfigGameStepBean?) {
        bean?.let { bindStep(helper, it) }
    }

    fun bindStep(helper: DefaultViewHolder, bean: ConfigGameStepBean) {
        //阶段名称
        val stepName: TextView = helper.getView(R.id.tv_cis_name)
        stepName.text = bean.stepName
        stepName.isSelected = bean.isSelect
        //选中状态
        helper.setVisible(R.id.iv_cis_triangle, bean.isSelect)
        helper.setVisible(R.id.iv_cis_check, bean.isSelect)
    }

    override fun convertPayloads(helper: DefaultViewHolder, bean: ConfigGameStepBean?, payloads: MutableList<Any>) {
        // Payloads that are not recognised are ignored; a payload repeated in the list simply runs
        // bindStep again.
        super.convertPayloads(helper, bean, payloads)
        if (bean == null) return
        for (p in payloads) {
            when (p) {
                "payloads_refresh_step" -> bindStep(helper, bean)
            }
        }
    }
}
