/*
 * Lists GameRoleInfoBean entries as role-name labels whose selected state follows isSelected.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter

import android.widget.TextView
import app.blood.BloodIconIds
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoleAdapter(
    private val bgResOverride: Int?, data: MutableList<GameRoleInfoBean>?
) : BaseQuickAdapter<GameRoleInfoBean, BaseViewHolder>(R.layout.item_blood_role, data) {

    override fun convert(holder: BaseViewHolder, item: GameRoleInfoBean) {
        holder.getView<TextView>(R.id.tvRole).run {
            // A non-null bgResOverride gives every row the same background. When it is null, each
            // row's background comes from BloodIconIds.iconOneAt with its belong_identity_index.
            setBackgroundResource(bgResOverride ?: BloodIconIds.iconOneAt(item.belong_identity_index))
            text = item.role_name
            this.isSelected = item.isSelected
        }
    }
}
