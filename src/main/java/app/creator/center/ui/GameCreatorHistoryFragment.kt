/*
 * Lists one play type's templates split into published and draft groups, each under a header row.
 * Loading happens on every resume and uses the play type id from the arguments. Long-pressing a
 * draft shows an operator popup. The resulting OperatorType event arrives on the main thread and
 * either asks the presenter to delete the template or opens its config. A delete records the row
 * position first, so onDeleteSuccess can remove that row once the presenter confirms.
 */
package app.creator.center.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf

import app.autoclear.AutoClearValues
import app.chat.helper.LogUtil
import app.chat.helper.createItemDecoration
import app.chat.helper.getAppColor
import app.chat.helper.getResString
import app.creator.center.presenter2.CreatorGamePresenter
import app.creator.center.view.CreatorGameView
import app.fragment.BasePresenterFragment
import app.game.data.GameDataManager
import app.game.rolepreview.GameHintDialog
import app.room.data.game.operator.OperatorType
import app.room.navigation.RoomNavigator
import app.util.ActivityUtils
import app.widget.EmptyStateView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import app.ui.binding.CreatorHistoryBinding as FragmentGameCreatorHistoryBinding
import cn.seltarel.venus.module.creator.adapter.center.GameCreatorHistoryAdapter
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import creator.ui.util.GameUiHelper

/**
 * 创作历史列表
 */
class GameCreatorHistoryFragment : BasePresenterFragment<CreatorGamePresenter, CreatorGameView>(), CreatorGameView {

    /**
     * -1 means no row is selected. The value is set from the event's sortOrder and is read back
     * only in onDeleteSuccess.
     */
    private var selectedPosition = -1

    private val binding: FragmentGameCreatorHistoryBinding by AutoClearValues.create {
        FragmentGameCreatorHistoryBinding.inflate(layoutInflater)
    }

    private val historyAdapter: GameCreatorHistoryAdapter by AutoClearValues.create {
        historyAdapter()
    }

    override fun getPresenterClass(): Class<CreatorGamePresenter> = CreatorGamePresenter::class.java

    override fun getViewClass(): Class<CreatorGameView> = CreatorGameView::class.java

    override fun createContentView(inflater: LayoutInflater): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.logError(this)
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        loadGameDetails()
    }

    override fun onDestroyView() {
        LogUtil.logInfo(this)
        // Shared game data is cleared before the base class tears the view down.
        GameDataManager.clearAll()
        super.onDestroyView()
    }

    override fun onDeleteSuccess() {
        if (selectedPosition == -1) {
            return
        }
        // Example: with [draft header, B] the size is 2, so both rows go. With [published header,
        // A, draft header, B, C] and selectedPosition 4, only C is removed, leaving 4 rows.
        val size = historyAdapter.data.size
        historyAdapter.run {
            // 只剩分组标题和一条记录时整体清空
            if (size == 2) {
                data.clear()
                notifyItemRangeRemoved(0, 2)
            } else {
                data.removeAt(selectedPosition)
                notifyItemRemoved(selectedPosition)
            }
        }
    }

    override fun showGameDetails(list: ArrayList<GameTemplateBean>?) {
        // When the result is empty, the empty view is set and the method returns without calling
        // setNewData.
        if (list.isNullOrEmpty()) {
            val emptyView = EmptyStateView.createEmptyAboutMessage(binding.historyList.context)
            historyAdapter.setEmptyView(emptyView.view)
            return
        }
        // New header beans are built on each call. contains checks them, so each header is added
        // only once, just before the first item with that status.
        val publish = GameTemplateBean(template_name = getResString(R.string.creator_label_published))
        val draft = GameTemplateBean(template_name = getResString(R.string.creator_label_draft))
        val newList = arrayListOf<GameTemplateBean>()
        list?.forEach { item ->
            if (TextUtils.equals(item.push_status_enum, "PUSH")) {
                if (!newList.contains(publish)) newList.add(publish)
                // Both kinds of record are marked with currentType 1, while the headers keep their
                // default value.
                item.currentType = 1
                newList.add(item)
            } else {
                if (!newList.contains(draft)) newList.add(draft)
                item.currentType = 1
                newList.add(item)
            }
        }
        historyAdapter.setNewData(newList)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onOperatorTemplateHistoryEvent(event: OperatorType?) {
        event ?: return
        // The event's sortOrder is used directly as an adapter position, so it must point at a
        // record row, not a header.
        selectedPosition = event.sortOrder
        val item = historyAdapter.data[selectedPosition] as GameTemplateBean
        when (event.operatorType) {
            "type_creator_delete" -> {
                // The row stays in the list until the presenter calls onDeleteSuccess.
                presenter.deleteCreatorToolsGame(item.game_play_template_id)
            }
            "type_creator_edit" -> {
                RoomNavigator.openGameConfig(
                    requireContext(),
                    item.game_category_id,
                    item.game_play_template_id,
                )
            }
        }
    }

    private fun initRecyclerView() {
        initTitleBar()
        binding.historyList.run {
            adapter = historyAdapter
            // The listener always returns true, whatever showOperatorPopup returns, so every long
            // press is consumed.
            historyAdapter.setOnItemLongClickListener { adapter, view, position ->
                showOperatorPopup(position, view)
                true
            }
            historyAdapter.setOnItemClickListener { adapter, view, position ->
                openGameCreator(position, view)
            }
            addItemDecoration(context.createItemDecoration(15))
        }
    }

    private fun historyAdapter(): GameCreatorHistoryAdapter {
        val dataList = arrayListOf<GameTemplateBean>()
        return GameCreatorHistoryAdapter(dataList)
    }

    private fun loadGameDetails() {
        // If there are no arguments or the key is missing, the id is 0.
        val playTypeId = arguments?.getLong("bundle_game_play_type_id") ?: 0L
        presenter.getCreatorToolsGameDetails(playTypeId)
    }

    private fun initTitleBar() {
        binding.titleBar.run {
            statusBarView.layoutParams.height = ActivityUtils.getStatusBarHeight(context)
            titleView.text = getResString(R.string.creator_title_iteration)
            titleView.setTextColor(getAppColor(R.color.c_cccccc))
            rightTitleView.run {
                text = getResString(R.string.creator_label_help)
                visibility = View.VISIBLE
                setOnClickListener {
                    GameHintDialog().apply {
                        // The help dialog takes this key to pick which hint to show.
                        arguments = bundleOf("bundle_hint_dialog" to "type_creator_history_help")
                    }.show(requireActivity().supportFragmentManager, GameHintDialog::class.java.simpleName)
                }
            }
            backButton.setOnClickListener { activity?.finish() }
        }
    }

    // 已发布的记录不弹出操作菜单
    private fun showOperatorPopup(pos: Int, view: View): Boolean {
        val item = historyAdapter.data[pos] as GameTemplateBean
        if (TextUtils.equals(item.push_status_enum, "PUSH")) {
            return true
        }
        // The popup is anchored on the row's tvName view, and the row position goes along with it.
        val anchor = view.findViewById<TextView>(R.id.tvName)
        GameUiHelper.performOperatorAction("popup_operator_game_history", view, anchor, pos)
        return false
    }

    private fun openGameCreator(position: Int, view: View) {
        val item = historyAdapter.data[position] as GameTemplateBean
        // A tap on any row, draft or published, opens the publish screen for that template.
        RoomNavigator.openGamePublish(
            requireContext(),
            item.game_category_id,
            item.game_play_template_id,
        )
    }

}
