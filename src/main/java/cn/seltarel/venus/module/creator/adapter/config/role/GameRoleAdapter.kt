/*
 * Lists the roles of one identity type with icon, name and skill text, and sends every role edit
 * through GameDataManager before changing the shown list. Adds and removes also refresh the
 * identity's added count through persistRole. Adds, removes and updates record an action code
 * ("new_create", "delete" or "modify") through reportRoleChange. Updates redraw only the edited
 * row through the "payloads_refresh_role_item" payload.
 */
package cn.seltarel.venus.module.creator.adapter.config.role

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

import com.chad.library.adapter.base.BaseQuickAdapter

import app.image.GlobalConfig
import app.game.data.GameDataManager

class GameRoleAdapter(gameRoleList: ArrayList<GameRoleInfoBean>, val showDelete: Boolean = true) : BaseQuickAdapter<GameRoleInfoBean, DefaultViewHolder>(R.layout.layout_item_game_role, gameRoleList) {

    /**
     * Holds the list handed to the base adapter; reloadRoles and the edit methods change its
     * contents in place.
     */
    val roleList = gameRoleList

    public override fun convert(helper: DefaultViewHolder, bean: GameRoleInfoBean?) {
        bean ?: return

        // setGone takes showDelete as its visibility flag, so true keeps the delete view visible
        // and false hides it.
        helper.setGone(R.id.view_delete_role, showDelete)
        bindRole(helper, bean)
    }

    fun bindRole(helper: DefaultViewHolder, bean: GameRoleInfoBean) {
        helper.getView<RoundedImageView>(R.id.iv_role_icon).run {
            GlobalConfig.getInstance().loadUrlDefault(this.context, this, bean.role_icon)
        }
        helper.setText(R.id.tv_role_name, bean.role_name)
        helper.setText(R.id.tv_role_skill, bean.skill_desc)
    }

    // ----------------- data operation -----------------
    fun reloadRoles(identityType: Int) {
        // Clears and refills the same list object rather than swapping the reference, so the base
        // adapter shows the reloaded roles.
        roleList.clear()
        roleList.addAll(GameDataManager.getRoleInfoList(identityType))
        notifyDataSetChanged()
    }

    fun addRole(identityType: Int, role: GameRoleInfoBean) {
        GameDataManager.addRoleToTempIdentity(identityType, role)
        roleList.add(role)
        // The first role replaces the empty view, so the whole list is redrawn then.
        if (roleList.size == 1) notifyDataSetChanged() else notifyItemInserted(roleList.size - 1)
        persistRole(identityType)
        reportRoleChange("new_create", role)
    }

    fun removeRole(identityType: Int, idx: Int) {
        // The role is read before removal so it can still be reported afterwards. If the lookup
        // yields null, the row is still removed but no change is reported.
        val role = GameDataManager.getTempIdentityRole(identityType, idx)
        GameDataManager.removeTempIdentityRole(identityType, idx)
        roleList.removeAt(idx)
        notifyItemRemoved(idx)
        persistRole(identityType)
        // The "delete" report runs after persistRole, so the count is refreshed before the action
        // sequence is updated.
        role?.let { reportRoleChange("delete", it) }
    }

    fun updateRole(identityType: Int, idx: Int, role: GameRoleInfoBean) {
        GameDataManager.replaceTempIdentityRole(identityType, idx, role)
        roleList[idx] = role
        // No persistRole call here, because the number of roles stays the same.
        notifyItemChanged(idx, "payloads_refresh_role_item")
        reportRoleChange("modify", role)
    }

    fun reportRoleChange(actionCode: String, role: GameRoleInfoBean) {
        // Passes the action code and role to GameDataManager's action sequences; it is called once
        // per add, successful remove or update.
        GameDataManager.updateActionSequences(actionCode, role)
    }

    fun persistRole(identityType: Int) {
        GameDataManager.updateAlreadyAddedCount(identityType)
    }

    public override fun convertPayloads(helper: DefaultViewHolder, bean: GameRoleInfoBean?, payloads: List<Any>) {
        super.convertPayloads(helper, bean, payloads)
        bean ?: return

        for (payload in payloads) {
            when (payload) {
                "payloads_refresh_role_item" -> bindRole(helper, bean)
            }
        }
    }
}
