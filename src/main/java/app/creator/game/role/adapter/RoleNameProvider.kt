/*
 * Binds a role's role_name into the game_role_name_item row as view type 1 of a multi-type list; a
 * null item leaves the row's text as it was.
 */
package app.creator.game.role.adapter

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

import com.chad.library.adapter.base.provider.BaseItemProvider

class RoleNameProvider : BaseItemProvider<GameRoleInfoBean, DefaultViewHolder>() {

	override fun layout(): Int {
		return R.layout.game_role_name_item
	}

	override fun viewType(): Int {
		return 1
	}

	override fun convert(helper: DefaultViewHolder, item: GameRoleInfoBean?, position: Int) {
		if (item != null) {
			helper.setText(R.id.tvRoleName, item.role_name)
		}
	}
}
