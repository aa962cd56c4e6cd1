package app.game.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.chat.helper.LogUtil
import app.fragment.BaseFragment
import app.game.data.GameDataManager
import app.room.data.game.role.RoleConfig
import app.ui.binding.CommGameRoleListBinding
import cn.seltarel.venus.module.creator.adapter.config.role.GameRoleAdapter

/**
 * Official roles of one identity tab in GameOfficialDialog. A tap adds a copy of the role to the
 * identity being edited, through the same RoleConfig event the create dialog posts.
 */
class GameRoleListFragment : BaseFragment() {

    private val binding by lazy { CommGameRoleListBinding.inflate(layoutInflater) }

    override fun createContentView(inflater: LayoutInflater): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabPosition = arguments?.getInt("bundle_official_role_tab_position") ?: 0
        val roles = GameDataManager.getOfficialRoleList(tabPosition) ?: arrayListOf()
        binding.commGameRoleListRv.adapter = GameRoleAdapter(ArrayList(roles), false).apply {
            setOnItemClickListener { _, _, position ->
                // A copy, so later edits of the added role leave the official list unchanged.
                val role = data[position].copy()
                LogUtil.log(RoleConfig(0, "new_create", role))
            }
        }
    }
}
