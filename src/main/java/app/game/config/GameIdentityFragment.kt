/*
 * Shows the identity tabs of a game being configured and the role list of the selected identity,
 * and opens dialogs to add, edit or rename roles and identities. The identities come from
 * GameDataManager.getTempIdentityList and fill tabAdapter, while roleAdapter reloads its roles by
 * tab index; selectedTabPosition is the shared state that every dialog and event handler reads.
 * The dialogs give nothing back directly: their results arrive later as bus events (RoleInfo,
 * OperatorTag, RoleConfig, GameCategory, GameTemplateIndex), handled on the main thread. The
 * fragment joins the bus in onViewCreated before the first load and leaves it in onDestroyView.
 */
package app.game.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.chat.helper.EventBusHelper
import app.chat.helper.createItemDecoration
import app.fragment.BaseFragment
import app.game.data.GameDataManager
import app.game.rolepreview.GameInputDialog
import app.game.rolepreview.GameOfficialDialog
import app.room.data.game.GameCategory
import app.room.data.game.operator.OperatorTag
import app.room.data.game.role.RoleInfo
import app.room.data.game.role.RoleConfig
import app.room.data.game.template.GameTemplateIndex
import app.room.data.game.template.GameTemplateType
import app.ui.binding.EmptyHintBinding as EmptyGameRoleListBinding
import app.ui.binding.GameRoleBinding
import cn.seltarel.venus.R
import cn.seltarel.venus.module.creator.adapter.config.GameIdentityTabAdapter
import cn.seltarel.venus.module.creator.adapter.config.role.GameRoleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import creator.ui.util.GameUiHelper
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import game.role.dialog.CreateRoleDialog
import com.fondesa.recyclerviewdivider.dividerBuilder

/**
 * 游戏身份配置页面
 * 负责身份Tab管理、角色列表展示、编辑等逻辑
 */
class GameIdentityFragment : BaseFragment() {

    /**
     * Lazy, so one binding and its views serve every createContentView call for this fragment
     * instance.
     */
    private val binding by lazy { GameRoleBinding.inflate(layoutInflater) }
    /**
     * Index into tabAdapter.data; starts at the first identity, and after that only selectTab
     * assigns it.
     */
    private var selectedTabPosition = 0 // 当前选中的Tab位置
    private val tabAdapter by lazy { GameIdentityTabAdapter(ArrayList()) }
    private val roleAdapter by lazy { GameRoleAdapter(ArrayList()) }

    override fun createContentView(inflater: LayoutInflater): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        initViews()
        // The init answer may have come before this page existed: show the identities already loaded.
        onRequestCreatorInitSuccess(GameCategory())
        bindClickListeners()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 配置身份Tab
        setupTabAdapter()

        // 配置角色列表
        initRoleList()
    }

    /**
     * 配置Tab适配器
     */
    private fun setupTabAdapter() {
        tabAdapter.setOnItemClickListener { _, _, position ->
            selectTab(position)
        }

        tabAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ctit_delete_tv) {
                // The selected tab's control opens the rename dialog; other taps on the tab select it.
                showEditIdentityDialog(position)
            }
        }

        binding.identityTabList.apply {
            adapter = tabAdapter
            // A divider is added only when the list has no decoration yet, so running setup again
            // on the reused binding does not stack dividers.
            context.dividerBuilder().apply {
                drawable(R.drawable.divider_match_y)
            }.build().let { if (itemDecorationCount == 0) addItemDecoration(it) }
        }
    }

    /**
     * 初始化角色列表
     */
    private fun initRoleList() {
        binding.roleList.apply {
            adapter = roleAdapter
            // Same guard as the tab list, with a spacing of 10 between role rows.
            if (itemDecorationCount == 0) addItemDecoration(createItemDecoration(context, 10))
        }

        roleAdapter.apply {
            // The long-press listener is one shared object from the companion.
            setOnItemLongClickListener(PopupLongClickListener)
            setOnItemClickListener { _, _, position ->
                showModifyRoleDialog(position)
            }
            // The adapter shows this view whenever the role list is empty.
            setEmptyView(EmptyGameRoleListBinding.inflate(layoutInflater).root)
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        binding.apply {
            handAddText.setOnClickListener {
                showNewRoleDialog()
            }

            officialAddText.setOnClickListener {
                showGameOfficialRoleDialog()
            }
        }
    }

    /**
     * 选中Tab
     */
    private fun selectTab(position: Int) {
        // Tapping the current tab does nothing, so no reload happens and no GameTemplateType event
        // is posted.
        if (position == selectedTabPosition) return

        // 取消之前选中
        tabAdapter.data[selectedTabPosition].isSelect = false
        // The payload lets the tab adapter rebind only the selection state instead of the whole
        // item.
        tabAdapter.notifyItemChanged(selectedTabPosition, "payloads_refresh_identity_tab")

        // 选中新的Tab
        tabAdapter.data[position].isSelect = true
        tabAdapter.notifyItemChanged(position, "payloads_refresh_identity_tab")

        selectedTabPosition = position
        // Roles are reloaded for the new index only after selectedTabPosition has been updated.
        roleAdapter.reloadRoles(selectedTabPosition)

        // Tells other subscribers which identity index is now active.
        EventBusHelper.post(GameTemplateType(position))
    }

    /**
     * 显示编辑身份对话框
     */
    private fun showEditIdentityDialog(position: Int) {
        // With no attached activity no dialog opens; each dialog is tagged with its class's simple
        // name.
        activity?.supportFragmentManager?.let { fm ->
            GameInputDialog().apply {
                // The new name comes back as a RoleInfo event, handled in onEditRoleNameEvent,
                // whose roleId carries this tab position.
                arguments = bundleOf(
                    "type_edit" to "type_edit_identity",
                    "bundle_role_edit_position" to position,
                )
            }.show(fm, GameInputDialog::class.java.simpleName)
        }
    }

    /**
     * 显示官方角色对话框
     */
    private fun showGameOfficialRoleDialog() {
        activity?.supportFragmentManager?.let { fm ->
            GameOfficialDialog().apply {
                // "ROLE" picks the dialog's role mode, and the selected tab index tells it which
                // identity receives the role.
                arguments = bundleOf(
                    "type_game_official" to "ROLE",
                    "bundle_game_identity_position" to selectedTabPosition
                )
            }.show(fm, GameOfficialDialog::class.java.simpleName)
        }
    }

    /**
     * 显示新建角色对话框
     */
    private fun showNewRoleDialog() {
        activity?.supportFragmentManager?.let { fm ->
            CreateRoleDialog().apply {
                // The result returns as a RoleConfig event with operator "new_create", handled in
                // onRefreshGameRoleEvent.
                arguments = bundleOf(
                    "type_operator_role" to "new_create",
                    "bundle_game_identity_position" to selectedTabPosition
                )
            }.show(fm, CreateRoleDialog::class.java.simpleName)
        }
    }

    /**
     * 显示修改角色对话框
     */
    private fun showModifyRoleDialog(position: Int) {
        activity?.supportFragmentManager?.let { fm ->
            CreateRoleDialog().apply {
                // The role object itself goes into the bundle, so its type must be one a Bundle
                // can hold, or bundleOf throws IllegalArgumentException.
                arguments = bundleOf(
                    "type_operator_role" to "modify",
                    "bundle_modify_role_position" to position,
                    "bundle_modify_role_info" to roleAdapter.data[position]
                )
            }.show(fm, CreateRoleDialog::class.java.simpleName)
        }
    }

    /**
     * 刷新身份角色计数
     */
    private fun refreshIdentityRoleCount() {
        // Only the selected tab's count is refreshed, because adds and deletes on this page always
        // target the selected identity.
        tabAdapter.notifyItemChanged(selectedTabPosition, "payloads_refresh_identity_role_count")
    }

    /**
     * 事件处理
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onEditRoleNameEvent(event: RoleInfo?) {
        // roleId is used as an index into the identity tabs, not into the roles; an out-of-range
        // id is ignored, so with 3 tabs a roleId of 3 changes nothing.
        event?.let {
            val data = tabAdapter.data
            if (data.isNotEmpty() && tabAdapter.data.size > 0 && it.roleId < tabAdapter.data.size) {
                // The name is saved both in GameDataManager and on the adapter item so the two
                // stay in step.
                GameDataManager.setIdentityName(it.roleId, it.roleName)
                tabAdapter.data[it.roleId].identity_name = it.roleName
                tabAdapter.notifyItemChanged(it.roleId, "payloads_refresh_identity_name")
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onOperatorRoleEvent(tag: OperatorTag?) {
        tag?.run {
            // For both operators, count holds the role's row position; any other operator string
            // is ignored.
            when (operator) {
                "type_creator_delete" -> {
                    roleAdapter.removeRole(selectedTabPosition, count)
                    refreshIdentityRoleCount()
                }

                "type_creator_edit" -> showModifyRoleDialog(count)
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshGameRoleEvent(bean: RoleConfig?) {
        bean?.also {
            // A nonzero serial_no is kept, and a zero one becomes roleAdapter.data.size + 1, so a
            // new role added while 3 are shown gets 4.
            val gameRoleInfoBean = it.roleInfo?.apply {
                // Ties the role to the selected identity's own index, or to 0 when there is no
                // list or no entry.
                belong_identity_index = GameDataManager.getTempIdentityList()?.get(selectedTabPosition)
                    ?.index ?: 0
                // 记录创建角色顺序
                serial_no = if (serial_no != 0) serial_no else (roleAdapter.data.size + 1)
            }
            when (it.operator) {
                "new_create" -> {
                    gameRoleInfoBean?.let { gameRoleInfoBean ->
                        roleAdapter.addRole(
                            selectedTabPosition,
                             gameRoleInfoBean
                        )
                    }
                    refreshIdentityRoleCount()

                    // 当角色数量不少于6个时自动滚动到底部
                    if (roleAdapter.data.size >= 6) {
                        // Posted so the scroll runs after the layout pass that includes the new
                        // row.
                        binding.scrollView.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }

                "modify" -> {
                    // it.index is the row position of the edited role within the selected
                    // identity.
                    gameRoleInfoBean?.let { gameRoleInfoBean ->
                        roleAdapter.updateRole(selectedTabPosition , it.index, gameRoleInfoBean)
                    }
                }
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRequestCreatorInitSuccess(category: GameCategory?) {
        // The category's contents are never read: any non-null event reloads tabs and roles from
        // GameDataManager.
        category?.run {
            // The identity at selectedTabPosition is marked selected to match the current tab.
            GameDataManager.getTempIdentityList()?.getOrNull(selectedTabPosition)?.isSelect = true
            // The tab adapter's data is replaced by the manager's list, so the selection flag set
            // just above shows up in the tabs.
            tabAdapter.setNewData(GameDataManager.getTempIdentityList())
            roleAdapter.reloadRoles(selectedTabPosition)
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onSwitchNextStepTabEvent(index: GameTemplateIndex?) {
        index?.run {
            // Goes through selectTab, so the same-tab check and the GameTemplateType post apply
            // here too.
            selectTab(this.index)
        }
    }

    override fun onDestroyView() {
        // Unregisters before super, matching the register call in onViewCreated, so bus events
        // stop reaching this fragment once its view is gone.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    companion object {
        /**
         * Holds no state, so one instance serves every role row.
         */
        private object PopupLongClickListener : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                // Passes the row position as isNarratorParent and the row's identity_name_txt view
                // as the target.
                GameUiHelper.performOperatorAction(
                    operatorType = "popup_operator_role",
                    view = view,
                    targetView = view.findViewById<TextView>(R.id.identity_name_txt),
                    isNarratorParent = position
                )
                // Returning true consumes the long-press, so the row's click listener does not
                // also run.
                return true
            }
        }
    }
}
