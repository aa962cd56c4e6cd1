/*
 * Binds one adapter item of view type 2, which is a list of two ActionSequenceTabBean. Each call
 * to convert empties the first-day and other-day containers and then binds data[0] and data[1].
 * bindDay picks a container for each bean by its night_type. addRoleViews inflates one labelled
 * row per role. Each row's text color and background come from the role's belong_identity_index,
 * with different background sets for the first day and other days.
 */
package creator.game.role.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.blood.BloodIconIds
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.ActionSequenceTabBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class GameActionSequenceProvider : BaseItemProvider<MutableList<ActionSequenceTabBean>, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, data: MutableList<ActionSequenceTabBean>, position: Int) {
        // If the list has fewer than two items, data[1] throws after data[0] is bound, and the
        // empty catch keeps only those rows.
        try {
            // 绑定第一天与其他天
            helper.getView<ViewGroup>(R.id.first_day_group).removeAllViews()
            helper.getView<ViewGroup>(R.id.other_day_group).removeAllViews()
            bindDay(helper, data[0])
            bindDay(helper, data[1])
        } catch (e: Exception) {
        }
    }

    /**
     * 绑定第一天或其他天数据
     */
    fun bindDay(helper: BaseViewHolder, bean: ActionSequenceTabBean) {
        // night_type 0 goes to the first-day container and any other value goes to the other one,
        // so two beans with the same night_type fill the same container.
        if (bean.night_type == 0) {
            val viewGroup =
                helper.getView<ViewGroup>(R.id.first_day_group)
            addRoleViews(true, viewGroup, bean)
        } else {
            val viewGroup1 =
                helper.getView<ViewGroup>(R.id.other_day_group)
            addRoleViews(false, viewGroup1, bean)
        }
    }

    /**
     * 添加 View 进布局
     */
    fun addRoleViews(isFirstDay: Boolean, group: ViewGroup, bean: ActionSequenceTabBean) {
        // A null role list adds no rows.
        bean.action_sequence_tab_dto.game_role_info_dto_list?.forEach {
            // The row is inflated against group so it gets that container's layout params, but it
            // is not attached here; addView below attaches it.
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_action_sequence, group, false)
                .apply {
                    val textView = findViewById<TextView>(R.id.text_data)
                    textView.text = it.role_name
                    textView.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            BloodIconIds.imageAt(it.belong_identity_index)
                        )
                    )
                    textView.setBackgroundResource(
                        if (isFirstDay) {
                            BloodIconIds.iconFourAt(it.belong_identity_index)
                        } else {
                            BloodIconIds.iconFiveAt(it.belong_identity_index)
                        }
                    )
                }
            group.addView(view)
        }
    }

    /**
     * Must differ from the other providers' view types: RoleItemProvider uses 1 and
     * IdentityItemProvider uses 3.
     */
    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int {
        return R.layout.layout_action_sequences
    }
}
