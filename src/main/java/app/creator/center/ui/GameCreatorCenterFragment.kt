/*
 * Shows the creator's game templates in a list and refetches them from CreatorCenterPresenter on
 * every resume. The presenter calls back through showGameList, which fills the adapter, or
 * installs an empty view whose text opens the template chooser when nothing comes back. Tapping a
 * row starts GameCreatorHistoryActivity for that row's play type. When the view is created,
 * GameUiHelper.finishConfigActivities is called once.
 */
package app.creator.center.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import app.autoclear.AutoClearValues
import app.chat.helper.createItemDecoration
import app.chat.helper.getAppColor
import app.chat.helper.getResString
import app.creator.center.presenter2.CreatorCenterPresenter
import app.creator.center.view.CreatorCenterView
import app.fragment.BasePresenterFragment
import app.room.navigation.RoomNavigator
import app.util.ActivityUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import app.ui.binding.EmptyCreateBinding
import app.ui.binding.CreatorTemplateBinding as FragmentGameCreatorCenterBinding
import cn.seltarel.venus.module.creator.adapter.center.GameCreatorCenterAdapter
import cn.seltarel.venus.module.creator.ui.center.GameCreatorHistoryActivity
import creator.ui.util.GameUiHelper

/**
 * 创作中心
 */
class GameCreatorCenterFragment : BasePresenterFragment<CreatorCenterPresenter, CreatorCenterView>(), CreatorCenterView {

    /**
     * The binding is built by the factory lambda given to AutoClearValues.create, and
     * createContentView returns its root as the fragment's view.
     */
    private val binding: FragmentGameCreatorCenterBinding by AutoClearValues.create {
        FragmentGameCreatorCenterBinding.inflate(layoutInflater)
    }

    /**
     * The adapter starts on an empty list, and showGameList replaces its data.
     */
    private val templateAdapter: GameCreatorCenterAdapter by AutoClearValues.create {
        templateAdapter()
    }

    override fun getPresenterClass(): Class<CreatorCenterPresenter> = CreatorCenterPresenter::class.java

    override fun getViewClass(): Class<CreatorCenterView> = CreatorCenterView::class.java

    override fun createContentView(inflater: LayoutInflater): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        GameUiHelper.finishConfigActivities()
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs on every resume, not only the first one, so the list is loaded again each
        // time the screen returns to the front, for example after coming back from the history
        // screen.
        presenter.getCreatorToolsGameList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showGameList(data: ArrayList<GameTemplateBean>?) {
        // A null or empty result installs the empty view. setNewData below still runs with that
        // same value.
        if (data.isNullOrEmpty()) {
            templateAdapter.setEmptyView(EmptyCreateBinding.inflate(layoutInflater).run {
                // The empty view's text opens the template chooser with the clicked view's
                // context.
                emptyCreateTxt.setOnClickListener { RoomNavigator.openChooseTemplate(it.context) }
                root
            })
        }
        templateAdapter.setNewData(data)
    }

    private fun initRecyclerView() {
        initTitleBar()
        binding.creatorTemplateRv.run {
            addItemDecoration(context.createItemDecoration(17))
            adapter = templateAdapter
            templateAdapter.setOnItemClickListener { adapter, _, position -> openHistory(position) }
        }
    }

    private fun openHistory(position: Int) {
        val intent = Intent()
        // The extra key is the same one GameCreatorHistoryFragment reads from its arguments. The
        // cast assumes every adapter item is a GameTemplateBean, and position comes straight from
        // the click listener.
        intent.putExtra("bundle_game_play_type_id", (templateAdapter.data[position] as GameTemplateBean).game_play_type_id)
        intent.setClass(context, GameCreatorHistoryActivity::class.java)
        startActivity(intent)
    }

    private fun initTitleBar() {
        binding.creatorTitleInclude.run {
            // The spacer takes the status bar's height so the title row sits below the system bar.
            statusBarView.layoutParams.height = ActivityUtils.getStatusBarHeight(context)
            titleView.text = getResString(R.string.creator_title_center)
            titleView.setTextColor(getAppColor(R.color.c_cccccc))

            backButton.setOnClickListener { requireActivity().finish() }
        }
    }

    private fun templateAdapter(): GameCreatorCenterAdapter {
        val dataList = arrayListOf<GameTemplateBean>()
        return GameCreatorCenterAdapter(dataList)
    }

}
