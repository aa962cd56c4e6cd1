/*
 * Shows game templates as a snapping, scaled carousel of covers and lets the user pick one as the
 * starting category for a new game. onViewCreated wires up the toolbar, the carousel and the start
 * button, then asks the presenter for categories. showGameCategories fills the adapter and selects
 * the first item. Whenever scrolling comes to rest, the centred cover becomes the selection, which
 * updates the texts, the blurred backdrop and GameDataManager. The start button requires a nonzero
 * category id and a bound phone number before it opens the game config screen.
 */
package app.creator.template.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.autoclear.AutoClearValues
import app.chat.helper.getResString
import app.chat.helper.showFragmentToastText
import app.fragment.BasePresenterFragment
import app.game.creator.center.presenter.GameCategoryPresenter
import app.game.creator.center.view.GameCategoryView
import app.game.data.GameDataManager
import app.image.GlobalConfig
import app.login.bindphone.BindPhoneDialog
import app.recycler.snap.ViewPagerSnapHelper
import app.room.navigation.RoomNavigator
import app.util.ActivityUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.template.GameCategoryBean
import app.ui.binding.TemplateBinding as FragmentGameChooseTemplateBinding
import cn.seltarel.venus.module.creator.adapter.template.GameTemplateCoverAdapter
import cn.seltarel.venus.view.recycler.nice.ScaleLayoutManager

/**
 * 游戏创建模板页
 */
class GameChooseTemplateFragment : BasePresenterFragment<GameCategoryPresenter, GameCategoryView>(), GameCategoryView {

    /**
     * Built on first access from the fragment's layoutInflater. createContentView returns its
     * root, so every later use of mBinding refers to that same inflated layout.
     */
    private val mBinding by AutoClearValues.create { FragmentGameChooseTemplateBinding.inflate(layoutInflater) }

    /**
     * Starts empty. showGameCategories replaces its data, and selectCategory reads selections from
     * that data by index.
     */
    private val mGameTemplateCoverAdapter by AutoClearValues.create { GameTemplateCoverAdapter(arrayListOf()) }
    /**
     * Null until the first selection. The start button treats null the same as a category id of 0.
     */
    private var selectedCategory: GameCategoryBean? = null

    override fun getPresenterClass(): Class<GameCategoryPresenter> = GameCategoryPresenter::class.java

    override fun getViewClass(): Class<GameCategoryView> = GameCategoryView::class.java

    override fun createContentView(inflater: LayoutInflater): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecycler()
        setupPublishButton()
        loadCategories()
    }

    private fun setupToolbar() {
        mBinding.titleBinding.apply {
            // The spacer view is sized to the status bar height so the title row sits below the
            // status bar.
            statusBarView.layoutParams.height = ActivityUtils.getStatusBarHeight(activity)
            titleView.text = getResString(R.string.create_game)
            backButton.setOnClickListener {
                requireActivity().finish()
            }
        }
    }

    private fun setupRecycler() {
        mBinding.coverRv.apply {
            val layoutManager = ScaleLayoutManager(context, 20)
            setLayoutManager(layoutManager)
            // Snapping makes each scroll settle on a single cover, so getCurrentPosition points to
            // one item.
            ViewPagerSnapHelper().attachToRecyclerView(this)
            adapter = mGameTemplateCoverAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (recyclerView.scrollState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // This is reached only in the idle state, after the snap has settled,
                            // so the selection changes once per gesture and not on every scroll
                            // frame.
                            val layoutManager = recyclerView.layoutManager as ScaleLayoutManager
                            val position = layoutManager.getCurrentPosition()
                            // A position past the last cover does not change the selection. The
                            // previously selected category stays in place.
                            if (mGameTemplateCoverAdapter.data.size - 1 < position) {
                                return
                            }
                            selectCategory(position)
                        }
                    }
                }
            })
        }
    }

    private fun loadCategories() {
        presenter.getGameCategory()
    }

    private fun selectCategory(position: Int) {
        // The caller must pass an index inside data. The scroll listener checks the upper bound,
        // and showGameCategories passes 0 only for a non-empty list.
        selectedCategory = mGameTemplateCoverAdapter.data[position]
        mBinding.apply {
            gameIntroduceTxt.text = selectedCategory?.game_introduce
            gameContentTxt.text = selectedCategory?.game_content
            GlobalConfig.getInstance().loadUrlWithError(requireContext().applicationContext, coverGaussianBlurIv, selectedCategory?.game_cover, 80)
            // The blurred backdrop is drawn at 40% opacity.
            coverGaussianBlurIv.alpha = 0.4f
        }
        // The shared category is updated on every selection, including the automatic first one,
        // and not only when the start button is pressed.
        GameDataManager.setGameCategory(selectedCategory)
    }

    override fun showGameCategories(list: ArrayList<GameCategoryBean>?) {
        if (list != null) {
            // A null list leaves the covers and the selection as they were. An empty list goes to
            // the adapter but selects nothing, so selectedCategory keeps any earlier value.
            mGameTemplateCoverAdapter.setNewData(list)
            if (list.size > 0) {
                // 默认选中第一个
                selectCategory(0)
            }
        }
    }

    private fun setupPublishButton() {
        mBinding.startCreateTxt.setOnClickListener {

            // Elvis binds tighter than ==, so a null selection or a null id both become 0L. For
            // example, a tap before the categories load shows the hint toast.
            if (selectedCategory?.game_category_id ?: 0L == 0L) {
                showFragmentToastText(this, getResString(R.string.game_choose_game_tint))
                return@setOnClickListener
            } else {
                // 判断必须绑定手机号状态
                if (TextUtils.isEmpty(AccountManager.getPhone())) {
                    // The phone number must be bound first. With no phone, the dialog opens and
                    // the game config opens once the phone is bound.
                    val bindPhoneDialog = BindPhoneDialog("")
                    // The lambda reads selectedCategory when the bind succeeds, not when the
                    // dialog opens, so a selection changed in between is the one that opens.
                    bindPhoneDialog.setSuccessCallback { RoomNavigator.openGameConfig(requireContext(), selectedCategory?.game_category_id) }
                    bindPhoneDialog.show(requireActivity().supportFragmentManager, BindPhoneDialog::class.java.simpleName)
                } else {
                    RoomNavigator.openGameConfig(requireContext(), selectedCategory?.game_category_id)
                }
            }
        }
    }
}
