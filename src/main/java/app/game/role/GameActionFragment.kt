/*
 * Shows two lists for one action sequence, picked by the fragment's index argument: the roles
 * already in the sequence, which can be dragged to reorder or taken out through an item's action
 * area, and a wrapping grid of waiting roles grouped under identity headers. onViewCreated reads
 * the index and attaches the adapters, and each onStart reloads both lists from GameDataManager.
 * Tapping a waiting role adds it to the sequence in GameDataManager and then only notifies both
 * adapters instead of reloading them. Taking a role out does the reverse and refreshes the
 * matching waiting row.
 */
package app.game.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.chat.helper.createItemDecoration
import app.fragment.BaseFragment
import app.game.data.GameDataManager
import app.recycler.touch.ItemMoveCallback
import app.recycler.touch.OnItemMoveListener
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import app.ui.binding.ActionPanelBinding
import cn.seltarel.venus.module.creator.adapter.config.action.GameActionAdapter
import cn.seltarel.venus.module.creator.adapter.config.action.GameActionWaitAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import creator.ui.util.GameUiHelper
import java.util.ArrayList
import java.util.Collections

class GameActionFragment : BaseFragment() {

    /**
     * Created lazily once per fragment instance, so the same binding and views are reused when the
     * view is recreated.
     */
    private val binding: ActionPanelBinding by lazy { ActionPanelBinding.inflate(layoutInflater) }
    /**
     * Selects the action sequence for every GameDataManager call and is passed to the wait
     * adapter; defaults to 0 until onViewCreated reads the argument.
     */
    private var gameActionIndex = 0

    /**
     * Flattened header and role rows; click handlers index into it with adapter positions, so it
     * must stay in step with the wait adapter's data.
     */
    private val waitActionList = ArrayList<GameRoleInfoBean>()
    private var waitAdapter: GameActionWaitAdapter? = null
    /**
     * Starts with an empty list; refreshActionList replaces its contents on each start.
     */
    private val actionAdapter: GameActionAdapter by lazy { GameActionAdapter(ArrayList()) }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so waitAdapter already exists when loadWaitActions
        // hands it data; returning to the fragment reloads both lists.
        refreshData()
    }

    private fun refreshData() {
        refreshActionList()
        loadWaitActions()
    }

    private fun refreshActionList() {
        // Replaces the whole adapter contents with the current roles of this sequence.
        val roles = GameDataManager.getActionSequenceRoles(gameActionIndex)
        actionAdapter.setNewData(roles)
    }

    private fun loadWaitActions() {
        // Cleared first so repeated onStart calls do not append duplicate rows.
        waitActionList.clear()
        val actionSequenceTab = GameDataManager.getActionSequenceTab(gameActionIndex)
        // A missing tab, wait DTO or identity list leaves the list empty, and the wait adapter
        // then shows nothing.
        actionSequenceTab?.wait_action_sequence_dto?.game_temp_identity_dto_list?.forEach { tempIdentity ->
            if (tempIdentity.game_role_info_dto_list == null) return@forEach
            // Identities with empty role lists add no header, so every header has at least one
            // role under it; an identity with two roles yields three rows: header, role, role.
            if ((tempIdentity.game_role_info_dto_list?.size ?: 0) > 0) {
                // Header row (role type 1) for the identity, followed by its roles (role type 2)
                waitActionList += GameRoleInfoBean(
                    role_name = tempIdentity.identity_name, role_type =  1
                )
                tempIdentity.game_role_info_dto_list?.forEach { actionSequenceRole ->
                    actionSequenceRole.role_type = 2
                    waitActionList.add(actionSequenceRole)
                }
            }
        }
        // Skipped while waitAdapter is null, which is before setupWaitList has run.
        waitAdapter?.setNewData(waitActionList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before setupViews because the wait adapter's constructor takes the index.
        gameActionIndex = arguments?.getInt("bundle_game_action_index") ?: 0
        setupViews()
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return binding.root
    }

    private fun setupViews() {
        setupActionList()
        setupWaitList()
    }

    private fun setupWaitList() {
        binding.waitActionRv.run {
            // A new, empty adapter for each created view; loadWaitActions fills it in onStart.
            waitAdapter = GameActionWaitAdapter(gameActionIndex, ArrayList())
            // Row direction with wrapping lays the waiting roles out like tags across several
            // lines.
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            adapter = waitAdapter
            waitAdapter?.setOnItemClickListener { _, _, i ->
                val waitAdapter = waitAdapter ?: return@setOnItemClickListener
                // The row is read from waitActionList, and the role to check is read from the
                // adapter at the same position; both lists are expected to hold the same items.
                val bean = waitActionList[i]
                val role = waitAdapter.data[i] as GameRoleInfoBean
                // Roles already in the sequence are ignored, and header rows (type 1) are never
                // added.
                if (!GameUiHelper.isRoleInList(gameActionIndex, role)) {
                    if (bean.role_type != 1) {
                        GameDataManager.addActionSequenceRole(gameActionIndex, bean)
                        // Announces the new last position as inserted instead of reloading the
                        // list.
                        actionAdapter.notifyItemInserted(actionAdapter.data.size - 1)
                        // The payload string lets the adapter redraw only the row's status instead
                        // of binding it fully.
                        waitAdapter.notifyItemChanged(
                            i,
                            "payloads_refresh_game_action_wait_status"
                        )
                    }
                }
            }
        }
    }

    private fun setupActionList() {
        binding.actionRv.run {
            val ctx = context
            // The binding outlives the view, so decoration and drag support are added only once.
            val firstSetup = itemDecorationCount == 0
            if (firstSetup) addItemDecoration(
                createItemDecoration(
                    ctx,
                    8,
                    vertical = true
                )
            )
            adapter = actionAdapter
            // A drag swaps the two positions only in the adapter's list; GameDataManager is not
            // called here.
            val itemMoveCallback = ItemMoveCallback(object : OnItemMoveListener {
                override fun onItemMoved(startPosition: Int, endPosition: Int) {
                    Collections.swap(actionAdapter.data, startPosition, endPosition)
                    actionAdapter.notifyItemMoved(startPosition, endPosition)
                }
            })
            val itemTouchHelper = ItemTouchHelper(itemMoveCallback)
            // The helper is built on every setup but attached only on the first one, so there is
            // never a second touch handler on the same list.
            if (firstSetup) itemTouchHelper.attachToRecyclerView(this)
            // Child clicks are routed to onRemoveClicked with the clicked view so it can tell
            // which child was tapped.
            actionAdapter.setOnItemChildClickListener { _, view, i ->
                onRemoveClicked(i, view)
            }
        }
    }

    private fun onRemoveClicked(position: Int, view: View) {
        val actionRole = actionAdapter.data.get(position) as GameRoleInfoBean
        // Only the action area child removes a role; clicks on other children do nothing.
        when (view.id) {
            R.id.view_action_area -> {
                var i = 0
                // A linear search by equality finds the role's waiting row. Only the first match
                // is refreshed, and if nothing matches, no waiting row changes.
                for (item in waitActionList) {
                    if (item == actionRole) {
                        waitAdapter?.notifyItemChanged(
                            i,
                            "payloads_refresh_game_action_wait_status"
                        )
                        break
                    }
                    i++
                }
                // The adapter is notified of the removal first, then the role is removed from the
                // stored sequence.
                actionAdapter.notifyItemRemoved(position)
                GameDataManager.removeActionSequenceRole(gameActionIndex, actionRole)
            }
        }
    }

    private var cachedViews: HashMap<*, *>? = null

    private fun clearCache() {
        cachedViews?.clear()
    }

}
