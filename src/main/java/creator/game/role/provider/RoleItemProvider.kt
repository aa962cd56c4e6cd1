/*
 * Binds an adapter item of view type 1 into the adapter_role layout. It shows the role's name and
 * its skill description.
 */
package creator.game.role.provider

import android.widget.TextView
import app.blood.BloodIconIds
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class RoleItemProvider : BaseItemProvider<GameRoleInfoBean, BaseViewHolder>() {
    override fun convert(
        helper: BaseViewHolder,
        data: GameRoleInfoBean,
        position: Int
    ) {
        helper.getView<TextView>(R.id.textview_role_name)?.let {
            it.text = data.role_name
            // The background is picked from BloodIconIds.iconThreeAt using the same
            // belong_identity_index that GameActionSequenceProvider passes to iconFourAt and
            // iconFiveAt.
            it.setBackgroundResource(BloodIconIds.iconThreeAt(data.belong_identity_index))
        }

        helper.getView<TextView>(R.id.textview_role_skill)?.let {
            // The skill text is set only if the layout contains this view.
            it.text = data.skill_desc
        }
    }

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.adapter_role
    }
}
