/*
 * Shows a bottom dialog, 90% of the screen high, with a tabbed pager of official materials. The
 * category argument decides the tabs: "ROLE" gives one role-list page per identity and hides the
 * confirm button, and "PICTURE" gives one material page per picture type. The selected image path
 * arrives through a main-thread event handler that stores it in selectedPath. confirm then logs it
 * as a RoleAvatar and dismisses. The dialog cannot be cancelled by back or outside touch, so only
 * the close icon and confirm dismiss it.
 */
package app.game.rolepreview

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import app.dialog.BaseDialogFragment
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import cn.seltarel.venus.R
import app.game.data.GameDataManager
import app.game.role.GameMaterialFragment
import app.game.role.GameRoleListFragment
import creator.ui.util.GameUiHelper
import app.ui.binding.OfficialPagerBinding
import app.room.data.game.role.RoleAvatar
import app.room.data.game.role.RoleDetail
import app.room.data.game.role.RoleIcon
import app.chat.helper.LogUtil
import app.chat.helper.bindTabs
import app.chat.helper.dpToPx
import app.chat.helper.showFragmentToastRes
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread

/**
 * @Description 官方游戏素材
 */
class GameOfficialDialog : BaseDialogFragment() {

    private val mBinding by lazy { OfficialPagerBinding.inflate(layoutInflater) }
    private var identityPosition = 0
    private var category = ""
    /**
     * Stays empty until a RoleIcon event arrives, and later events overwrite it. While it is
     * empty, confirm only shows a toast.
     */
    private var selectedPath = ""

    private fun confirm() {
        if (TextUtils.isEmpty(selectedPath)) {
            showFragmentToastRes(R.string.id_choose_material_avatar)
            return
        }
        LogUtil.log(RoleAvatar(selectedPath))
        dismiss()
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            identityPosition = bundle.getInt("bundle_game_identity_position")
            category = bundle.getString("type_game_official", "")
        }
    }

    private fun bindClickListeners() {
        mBinding.run {
            commOfficialClosedIv.setOnClickListener {
                dismiss()
            }
            materialConfirmTxt.setOnClickListener {
                confirm()
            }
        }
    }

    private fun initViewPager() {
        // getTabTitles adds pages to this creator as a side effect, so it must run before
        // items.create() builds the adapter.
        val items = FragmentPagerItems.Creator(context)
        mBinding.run {
            val tabs = getTabTitles(items)
            // Binds the title list to the pager and indicator. The titles come from the same
            // GameDataManager list that produced the pages, so they stay aligned index for index.
            bindTabs(
                commOfficialViewPager.context,
                tabs,
                commOfficialViewPager,
                commOfficialIndicator,
                true,
                true,
                R.color.game_sex_man_text,
                false,
                14f,
                false
            )
            commOfficialViewPager.adapter = FragmentPagerItemAdapter(childFragmentManager, items.create())
            // Starts on the first page. Role mode then moves to identityPosition in setupTabs.
            commOfficialViewPager.setCurrentItem(0, false)
        }
    }

    /**
     * initViewPager runs first, so the adapter exists when role mode jumps to identityPosition.
     */
    private fun setupTabs() {
        initViewPager()
        var confirmVisible = View.VISIBLE
        if (category == "ROLE") {
            confirmVisible = View.INVISIBLE
            mBinding.run {
                commOfficialViewPager.setCurrentItem(identityPosition, false)
                // In role mode the indicator gets wrap-content width and a 42dp height, and
                // GameUiHelper then applies its constraint layout to the root.
                commOfficialIndicator.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    42.dpToPx()
                )
                GameUiHelper.applyConstraintLayout(commOfficialRoot)
            }
        }
        setConfirmVisibility(confirmVisible)
    }

    /**
     * Any category other than "ROLE" or "PICTURE" returns the identity names as titles but adds no
     * pages.
     */
    private fun getTabTitles(items: FragmentPagerItems.Creator): List<String> =
        when (category) {
            "ROLE" -> {
                addRoleTabs(items)
                GameDataManager.getIdentityNames()
            }
            "PICTURE" -> {
                addPictureTabs(items)
                GameDataManager.getPictureTypes()
            }
            else -> GameDataManager.getIdentityNames()
        }

    private fun addPictureTabs(items: FragmentPagerItems.Creator) {
        // The lambda's second parameter is the tab title. Each page receives only its own index.
        GameDataManager.getPictureTypes().forEachIndexed { index, position ->
            items.with(
                position,
                GameMaterialFragment::class.java,
                Bundle(bundleOf("bundle_official_material_tab_position" to index))
            )
        }
    }

    private fun addRoleTabs(items: FragmentPagerItems.Creator) {
        // Each role page receives its index plus the identityPosition from the arguments.
        GameDataManager.getIdentityNames().forEachIndexed { index, position ->
            items.with(
                position,
                GameRoleListFragment::class.java,
                Bundle(
                    bundleOf(
                        "bundle_official_role_tab_position" to index,
                        "bundle_game_identity_position" to identityPosition
                    )
                )
            )
        }
    }

    private fun setConfirmVisibility(visibility: Int) {
        mBinding.materialConfirmTxt.visibility = visibility
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View? =
        mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.logError(this)
        // Cancel on back press and outside touch is disabled.
        isCancelable = false
        readArguments()
        setupTabs()
        bindClickListeners()
    }

    override fun adjustLayoutParams(windowLayoutParams: WindowManager.LayoutParams) {
        super.adjustLayoutParams(windowLayoutParams)
        windowLayoutParams.gravity = Gravity.BOTTOM
        // For example, a 2000px-high screen gives a 1800px window. The double is truncated toward
        // zero by toInt.
        windowLayoutParams.height = (resources.displayMetrics.heightPixels * 0.9).toInt()
    }

    override fun onDestroyView() {
        LogUtil.logInfo(this)
        super.onDestroyView()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onChooseMaterialPathEvent(event: RoleIcon?) {
        event?.let {
            selectedPath = it.imagePath
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshTempGameRoleAvatarEvent(temp: RoleDetail?) {
        temp?.let {
            it.description
            // 此处总是抛出空指针异常
            throw NullPointerException()
        }
    }
}
