/*
 * Drives a three-step game configuration screen whose step list and non-swipeable pager are kept
 * in step by selectStep. On view creation it reads category and template ids from the arguments
 * and asks FixedResourcesPresenter for init data and fixed resources. Those results come back
 * through the FixedResourcesView callbacks and are stored in GameDataManager. Bus events set
 * globalStepIndex and actionPosition, which decide whether the next button moves to another step.
 * On the last step the button saves a draft instead, and pendingEnter tells showDraftSaved whether
 * to open the publish screen afterwards.
 */
package app.game.config.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.GameFixedResourcesBean
import cn.seltarel.venus.bean.creator.game.GameBasicInfoBean
import cn.seltarel.venus.bean.creator.game.config.ConfigGameStepBean
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.bean.creator.game.save.SaveGameDraftBean
import app.ui.binding.ConfigGameBinding as FragmentGameConfigBinding
import cn.seltarel.venus.module.creator.adapter.config.GameConfigStepAdapter
import app.fragment.BasePresenterFragment
import app.util.ActivityUtils
import app.room.data.game.GameCategory
import app.room.data.game.template.GameTemplate
import app.room.data.game.template.GameTemplateId
import app.room.data.game.template.GameTemplateIndex
import app.room.data.game.template.GameTemplateType
import g.c.f.y.gametabs.GameTabsAdapter
import app.game.data.GameDataManager
import app.creator.resources.presenter.FixedResourcesPresenter
import app.creator.resources.view.FixedResourcesView
import app.room.navigation.RoomNavigator
import app.chat.helper.LogUtil
import app.autoclear.autoClearValue
import app.chat.helper.getAppColor
import app.chat.helper.getResString
import app.chat.helper.showFragmentToastText
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.fondesa.recyclerviewdivider.dividerBuilder

class GameConfigFragment : BasePresenterFragment<FixedResourcesPresenter, FixedResourcesView>() ,
        FixedResourcesView {

    /**
     * Built lazily from layoutInflater; createContentView returns its root, so the first access
     * happens there.
     */
    private val binding by autoClearValue { FragmentGameConfigBinding.inflate(layoutInflater) }
    private val pagerAdapter by lazy { GameTabsAdapter(this) }
    private val stepAdapter by lazy { GameConfigStepAdapter(ArrayList()) }

    /**
     * Visible step, 0 to 2, used both as the step list position and as the pager page.
     */
    private var currentStep = 0
    /**
     * Raised by goNextStep until it reaches 3 and overwritten by GameTemplateType events; the
     * visible step can only advance once it is 3 or more.
     */
    private var globalStepIndex = 0
    private var gameCategoryId = 0L
    private var gamePlayTemplateId = 0L
    /**
     * Set from GameTemplateId events; while currentStep is 1, a value of 0 keeps the next button
     * from advancing.
     */
    private var actionPosition = 0
    /**
     * True only for a save started from the last step's next button, so a successful save then
     * opens the publish screen; a save from the title bar clears it.
     */
    private var pendingEnter = false

    override fun getPresenterClass(): Class<FixedResourcesPresenter> {
        return FixedResourcesPresenter::class.java
    }

    override fun getViewClass(): Class<FixedResourcesView> {
        return FixedResourcesView::class.java
    }

    override fun createContentView(inflater: LayoutInflater): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.logError(this)
        loadInitData()
        initViews()
        bindClickListeners()
    }

    private fun loadInitData() {
        val bundle = arguments
        if (bundle != null) {
            gameCategoryId = bundle.getLong("bundle_game_category_id", 0L)
            // Defaults differ: a missing category id gives 0 and a missing template id gives -1,
            // while with no arguments at all both keep 0.
            gamePlayTemplateId = bundle.getLong("bundle_game_play_template_id", -1L)
        }
        // Both requests start before the views are set up; their results arrive later in
        // showGameInfo and showFixedResources.
        presenter.getCreatorToolsInit(gameCategoryId, gamePlayTemplateId)
        presenter.getCreatorFixedResources(gameCategoryId)
    }

    private fun initViews() {
        setupTitleBar()
        setupStepList()
        setupViewPager()
    }

    private fun bindClickListeners() {
        binding.configGameTitleBar.backButton.setOnClickListener { activity?.finish() }
        binding.configGameTitleBar.rightTitleView.setOnClickListener {
            pendingEnter = false
            saveDraft()
        }
        binding.configGameNextStepTxt.setOnClickListener { onNextStepClicked() }
    }

    private fun setupViewPager() {
        // Swiping is off, so the page only changes through selectStep and cannot drift from the
        // selected step.
        binding.configGameContentVp.isUserInputEnabled = false
        binding.configGameContentVp.adapter = pagerAdapter
    }

    private fun setupTitleBar() {
        binding.configGameTitleBar.statusBarView.layoutParams.height = ActivityUtils.getStatusBarHeight(context)
        binding.configGameTitleBar.titleView.apply {
            text = getResString(R.string.game_config)
            setTextColor(getAppColor(R.color.color_333333))
        }
        binding.configGameTitleBar.rightTitleView.apply {
            text = getResString(R.string.game_save_draft)
            setTextColor(getAppColor(R.color.text_brand_day_night))
            visibility = View.VISIBLE
        }
    }

    private fun setupStepList() {
        // The three entries map to indexes 0 to 2 passed to the pager; only the first starts
        // selected, matching currentStep 0.
        val stepList = arrayListOf(
                ConfigGameStepBean(getResString(R.string.config_basic_information), true),
                ConfigGameStepBean(getResString(R.string.config_game_content)),
                ConfigGameStepBean(getResString(R.string.config_process_config))
        )
        binding.configGameStepRv.adapter = stepAdapter
        val dividerBuilder = binding.configGameStepRv.context.dividerBuilder()
        dividerBuilder.drawable(R.drawable.shape_divider_bg_item)
        binding.configGameStepRv.addItemDecoration(dividerBuilder.build())
        stepAdapter.setNewData(stepList)
        stepAdapter.setOnItemClickListener { _, _, position -> selectStep(position) }
    }

    private fun selectStep(position: Int) {
        // Clicking the already selected step does nothing, so no rebind or page change happens.
        if (currentStep == position) return
        stepAdapter.data[currentStep].isSelect = false
        // The payload makes this a partial rebind request for the old and new rows.
        stepAdapter.notifyItemChanged(currentStep, "payloads_refresh_step")
        stepAdapter.data[position].isSelect = true
        stepAdapter.notifyItemChanged(position, "payloads_refresh_step")
        currentStep = position
        // The jump has no animation since the step list is the only way to change pages.
        binding.configGameContentVp.setCurrentItem(currentStep, false)
        updateNextButton(currentStep)
    }

    private fun onNextStepClicked() {
        // Step 2 is the last, so the button saves the draft and navigation waits for the save
        // result.
        if (currentStep == 2) {
            pendingEnter = true
            saveDraft()
        } else {
            goNextStep()
        }
    }

    private fun saveDraft() {
        presenter.postSaveGameDraft()
    }

    private fun goNextStep() {
        // Example: from 0, the first three clicks only raise globalStepIndex to 1, 2, 3 and log
        // it; the fourth can advance. On step 1 with actionPosition 0 the click only logs a
        // GameTemplate, and on step 2 the currentStep < 2 check stops the advance.
        if (globalStepIndex < 3) {
            globalStepIndex++
            LogUtil.log(GameTemplateIndex(globalStepIndex))
        } else if (currentStep != 1 || actionPosition != 0) {
            if (currentStep < 2) {
                selectStep(currentStep + 1)
            }
        } else {
            LogUtil.log(GameTemplate())
        }
        // The label is refreshed even when the step did not change.
        updateNextButton(currentStep)
    }

    private fun updateNextButton(step: Int) {
        // Step 2 shows the save-and-next label; every other step shows the plain next label.
        binding.configGameNextStepTxt.text = if (step == 2) getResString(R.string.game_save_and_next) else getResString(R.string.text_next_step)
    }

    /**
     * Null events are ignored; templateId becomes the new actionPosition.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshGameActionPositionEvent(event: GameTemplateId?) {
        if (event != null) {
            actionPosition = event.templateId
        }
    }

    /**
     * Null events are ignored; templateType becomes the new globalStepIndex and so changes how
     * many clicks pass before steps advance.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshGlobalStepPositionEvent(event: GameTemplateType?) {
        if (event != null) {
            globalStepIndex = event.templateType
        }
    }

    override fun showMessage(errorCode: String, error: String) {
        showFragmentToastText(this, error)
    }

    /**
     * Null info is ignored; otherwise the info is stored first and the role lists in
     * GameDataManager are then filtered by syncRoleInfo.
     */
    override fun showGameInfo(game: GameBasicInfoBean?) {
        if (game != null) {
            GameDataManager.setBasicInfo(game)
            syncRoleInfo()
            LogUtil.log(GameCategory())
        }
    }

    override fun showFixedResources(bean: GameFixedResourcesBean?) {
        // Passed on even when null; GameDataManager's merge decides what a null bean means.
        GameDataManager.mergeFixedResources(bean)
    }

    override fun showDraftSaved(bean: SaveGameDraftBean?) {
        // The toast is shown before the null check, so it also appears when the body is null.
        showFragmentToastText(this, getString(R.string.game_save_draft_success))
        if (bean != null) {
            if (pendingEnter) {
                // Uses the ids returned with the saved draft rather than the ids read from the
                // arguments.
                RoomNavigator.openGamePublish(requireContext(), bean.game_category_id, bean.game_play_template_id)
            }
            updateTemplateFromDraft(bean)
        }
    }

    private fun updateTemplateFromDraft(draft: SaveGameDraftBean) {
        // Does nothing when GameDataManager returns no template to update.
        GameDataManager.getBloodClockTowerUpdate()?.apply {
            game_category_id = draft.game_category_id
            game_play_type_id = draft.game_play_type_id
            game_play_template_id = draft.game_play_template_id
        }
    }

    // Keeps only the tab roles that also appear among the waiting identities' roles
    private fun syncRoleInfo() {
        // Example: tab roles [A, B, C] with identities holding [B] and [C, B] give [B, B, C].
        // Matches are compared with equals, added in tab order once per matching occurrence, and
        // duplicates are kept.
        GameDataManager.getActionSequenceList()?.forEach { seq ->
            val roleList = ArrayList<GameRoleInfoBean>()
            seq.action_sequence_tab_dto.game_role_info_dto_list?.forEach { roleTab ->
                seq.wait_action_sequence_dto.game_temp_identity_dto_list?.forEach { identity ->
                    identity.game_role_info_dto_list?.forEach { role ->
                        if (roleTab == role) {
                            roleList.add(role)
                        }
                    }
                }
            }
            // roleList is complete before clearing, because the loop above iterates this same
            // list; a null tab list is left as it is.
            seq.action_sequence_tab_dto.game_role_info_dto_list?.apply {
                clear()
                addAll(roleList)
            }
        }
    }

    override fun onDestroyView() {
        LogUtil.logInfo(this)
        super.onDestroyView()
    }
}
