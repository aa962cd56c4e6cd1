/*
 * Binds an adapter item of view type 3 by showing the identity name in the adapter_identity
 * layout.
 */
package creator.game.role.provider

import android.widget.TextView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class IdentityItemProvider: BaseItemProvider<GameTempIdentityBean,BaseViewHolder>(){
    override fun convert(
        helper: BaseViewHolder,
        data: GameTempIdentityBean,
        position: Int
    ) {
        // If the layout has no view with this id, the null result skips the binding.
        helper.getView<TextView>(R.id.textview_identity_name)?.let {
                it.text = data.identity_name
        }
    }

    override fun viewType(): Int {
        return 3
    }
    override fun layout(): Int {
        return R.layout.adapter_identity
    }
}
