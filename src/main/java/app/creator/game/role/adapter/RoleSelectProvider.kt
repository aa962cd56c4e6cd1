/*
 * Draws a selectable role row: convert sets the name and the selection state, while
 * convertPayloads redoes only the selection state when the adapter sends the wait-status payload.
 * That way a partial refresh skips rebinding the name.
 */
package app.creator.game.role.adapter

import androidx.constraintlayout.widget.ConstraintLayout

import creator.ui.util.GameUiHelper

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

import com.chad.library.adapter.base.provider.BaseItemProvider

class RoleSelectProvider(val selectMode: Int) : BaseItemProvider<GameRoleInfoBean, DefaultViewHolder>() {

	override fun layout(): Int = R.layout.game_role_select_item

	override fun viewType(): Int = 2

	override fun convert(helper: DefaultViewHolder, item: GameRoleInfoBean?, position: Int) {
		if (item != null) {
			helper.setText(R.id.mHead, item.role_name)
			bindSelection(helper, item)
		}
	}

	override fun convertPayloads(
		helper: DefaultViewHolder,
		item: GameRoleInfoBean?,
		position: Int,
		payloads: MutableList<Any>
	) {
		super.convertPayloads(helper, item, position, payloads)
		if (item != null) {
			payloads.forEach {
				when (it) {
					"payloads_refresh_game_action_wait_status" -> {
						bindSelection(helper, item)
					}
				}
			}
		}

	}

	/**
	 * Selection comes from GameUiHelper.isRoleInList with this provider's selectMode. The
	 * container's selected flag and the mTxtSelected visibility are both set from that one result,
	 * so they stay in step.
	 */
	fun bindSelection(holder: DefaultViewHolder, item: GameRoleInfoBean) {
		val selected = GameUiHelper.isRoleInList(selectMode, item)
		holder.getView<ConstraintLayout>(R.id.mConstraintLayout).isSelected = selected
		holder.setGone(R.id.mTxtSelected, !selected)
	}

}
