/*
 * Edits two parts of the game being configured, both held by GameDataManager: its statuses and its
 * player-count configs. Status edits go through StatusEditDialog and return as a StatusConfig
 * event. Player-count edits go through PeopleConfigDialog; when a StatusMarker event arrives, the
 * configs in GameDataManager's number-config map replace the rows at their indexes. The fragment
 * registers on the event bus when its view is created and unregisters when the view is destroyed,
 * so events are handled only while the view exists.
 */
package app.game.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.chat.helper.EventBusHelper
import app.fragment.BaseFragment
import app.game.data.GameDataManager
import app.game.dialog.PeopleConfigDialog
import app.game.dialog.StatusEditDialog
import app.room.data.game.status.StatusConfig
import app.room.data.game.status.StatusMarker
import app.ui.binding.GlobalStateBinding
import cn.seltarel.venus.R
import cn.seltarel.venus.module.creator.adapter.config.global.GamePeopleConfigRowAdapter
import cn.seltarel.venus.module.creator.adapter.config.global.GameStatusAdapter
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread

/**
 * Process-config step of the game config: the game's statuses and its player-count configs.
 */
class GameConfigFragment : BaseFragment() {

    private val binding by lazy { GlobalStateBinding.inflate(layoutInflater) }
    // The adapter adds to GameDataManager's list and to its own, so it gets a copy.
    private val statusAdapter by lazy { GameStatusAdapter(ArrayList(GameDataManager.getStatusConfigList() ?: ArrayList())) }
    // The rows are GameDataManager's own configs, so a checked row or a confirmed count is stored with the game.
    private val peopleAdapter by lazy { GamePeopleConfigRowAdapter(GameDataManager.getGlobalConfigTab()?.game_number_config_dto_list ?: ArrayList()) }

    override fun createContentView(inflater: LayoutInflater): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        binding.stateRecycler.adapter = statusAdapter
        statusAdapter.setOnItemClickListener { _, _, position -> showStatusDialog(position) }
        statusAdapter.setOnItemChildClickListener { _, _, position -> statusAdapter.removeStatus(position) }
        binding.addStateLayout.setOnClickListener { showStatusDialog(-1) }

        binding.peopleConfigRecycler.adapter = peopleAdapter
        peopleAdapter.setOnItemChildClickListener { _, v, position ->
            if (v.id == R.id.view_check) {
                // The check toggles enable_type: 1 becomes 2, and any other value, such as 2 or 0,
                // becomes 1.
                peopleAdapter.data[position].enable_type = if (peopleAdapter.data[position].enable_type == 1) 2 else 1
                peopleAdapter.notifyItemChanged(position, "payloads_refresh_game_people_config")
            } else {
                showPeopleConfigDialog(position)
            }
        }
        // The edit layout opens the player-count dialog on the first config, index 0.
        binding.editPeopleNumLayout.setOnClickListener { showPeopleConfigDialog(0) }
    }

    /** position -1 adds a status, any other edits the status there. */
    private fun showStatusDialog(position: Int) {
        activity?.supportFragmentManager?.let { fm ->
            StatusEditDialog().apply {
                // For -1, getOrNull yields null, so an add passes the dialog no status. Any valid
                // position passes the status at that position.
                arguments = bundleOf(
                    "bundle_modify_game_status_position" to position,
                    "bundle_modify_game_status" to statusAdapter.data.getOrNull(position)
                )
            }.show(fm, StatusEditDialog::class.java.simpleName)
        }
    }

    private fun showPeopleConfigDialog(position: Int) {
        activity?.supportFragmentManager?.let { fm ->
            PeopleConfigDialog().apply {
                arguments = bundleOf("bundle_game_people_config_index" to position)
            }.show(fm, PeopleConfigDialog::class.java.simpleName)
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onStatusConfigEvent(event: StatusConfig?) {
        event?.run {
            // A statusId of -1 is the add case, matching the -1 that showStatusDialog passes for a
            // new status. Any other id is handed to updateStatus.
            if (statusId == -1) statusAdapter.addStatus(statusConfigBean) else statusAdapter.updateStatus(statusId, statusConfigBean)
        }
    }

    /** The player-count dialog confirmed: its edited configs take their places in the list. */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onPeopleConfigEvent(marker: StatusMarker?) {
        marker ?: return
        // Each map key is a row index into the adapter's list. The map is cleared afterwards, so
        // the next confirm applies only its own edits.
        GameDataManager.getNumberConfigMap().forEach { (index, config) ->
            peopleAdapter.data[index] = config
            peopleAdapter.notifyItemChanged(index, "payloads_refresh_game_people_config")
        }
        GameDataManager.clearNumberConfigs()
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }
}
