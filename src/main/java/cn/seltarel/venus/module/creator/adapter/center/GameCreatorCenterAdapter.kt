/*
 * Renders each GameTemplateBean in the user's template list as a card with the cover, an audit
 * status label, the template name and a row of tag views built from labels. A null bean binds
 * nothing, so a recycled row keeps whatever it showed before.
 */
package cn.seltarel.venus.module.creator.adapter.center

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.image.GlobalConfig
import app.ui.binding.TagItemBinding
import app.chat.helper.getResString
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import com.chad.library.adapter.base.BaseQuickAdapter

//我的模板
class GameCreatorCenterAdapter(templateArray: ArrayList<GameTemplateBean>) :
    BaseQuickAdapter<GameTemplateBean, DefaultViewHolder>(
        R.layout.item_creator_center_template,
        templateArray
    ) {

    override fun convert(helper: DefaultViewHolder, bean: GameTemplateBean?) {
        bean?.let { data ->
            //模板图片
            val ivIcon: RoundedImageView = helper.getView(R.id.iv_ctci_icon)
            GlobalConfig.getInstance().loadUrlDefault(ivIcon.context, ivIcon, data.template_cover)
            //审核状态
            val tvState: TextView = helper.getView(R.id.tv_ctci_state)
            // Only push_status_enum exactly equal to "PUSH" counts as passed; TextUtils.equals
            // treats null as unequal, so null or any other status shows result2.
            val isSucceed: Boolean = TextUtils.equals(data.push_status_enum, "PUSH")
            tvState.text = getResString(
                if (isSucceed) {
                    R.string.se_str_creator_auditing_result1
                } else {
                    R.string.se_str_creator_auditing_result2
                }
            )
            // The selected state mirrors the audit result, so state-based styling on the label
            // follows it.
            tvState.isSelected = isSucceed

            //名称
            helper.setText(R.id.tv_ctci_name, data.template_name)
            //标签
            val labelLayout: LinearLayout = helper.getView(R.id.ll_ctci_label_content)
            // Rows are recycled, so tags from the previously bound template must be cleared first,
            // or they would pile up.
            if (labelLayout.childCount > 0) labelLayout.removeAllViews()
            // Null or empty labels leave the row with no tags; labels ["a", "b"] inflates two tags
            // in list order.
            if (data.labels != null && data.labels.size > 0) {
                for (label in data.labels) {
                    // Each tag is inflated with no parent, so addView gives it the LinearLayout's
                    // default layout params.
                    val labelBinding = TagItemBinding.inflate(LayoutInflater.from(labelLayout.context))
                    labelBinding.tagText.text = label
                    labelLayout.addView(labelBinding.root)
                }
            }
        }
    }
}
