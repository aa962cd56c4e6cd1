/*
 * Builds a shareable game detail page from data the presenter loads. When the view is created, the
 * fragment draws a QR code and wires the save, share and close buttons. It then asks the presenter
 * for game data, using ids read from its arguments. The presenter replies through showGameInfo,
 * which sets the cover, name and authors and then appends status, role and action-order rows,
 * inflating one binding per item. Rows are only ever added, never removed, so each further
 * showGameInfo call appends another copy.
 */
package app.game.sharedetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.autoclear.AutoClearValues
import app.chat.helper.ImageUtils
import app.chat.helper.dpToPx
import app.chat.helper.getResString
import app.config.ShareConfig
import app.creator.center.presenter.GameCreatorPresenter
import app.creator.tools.view.GameInfoView
import app.fragment.BasePresenterFragment
import app.game.data.GameDataManager
import app.game.sharesave.ShareImageSaver
import app.image.GlobalConfig
import app.share.ShareHelper
import app.ui.binding.ShareBinding as FragmentShareGameDetailBinding
import app.ui.binding.LinearRootBinding
import app.ui.binding.ShareGameActionBinding
import app.ui.binding.ShareGameItemBinding
import app.ui.binding.ShareGameNameBinding
import app.ui.binding.ShareGameRoleBinding
import app.ui.binding.ShareGameStatusBinding
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.ActionSequenceTabBean
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import cn.seltarel.venus.bean.creator.game.GameBasicInfoBean
import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean
import cn.seltarel.venus.bean.creator.game.StatusConfigBean

class ShareGameDetailFragment : BasePresenterFragment<GameCreatorPresenter, GameInfoView>(), GameInfoView {
    /**
     * Created on first access by the lambda given to AutoClearValues.create; every method reads
     * views through it, and createContentView hands its root to the base class, so all of them
     * work on one inflated layout.
     */
    private val mBinding: FragmentShareGameDetailBinding by AutoClearValues.create { FragmentShareGameDetailBinding.inflate(layoutInflater) }
    private fun showQrCode() {
        // The code is 60dp square, converted to pixels for the screen density, drawn black on
        // white and encoding ShareConfig.SHARE_QR_CONTENT.
        val bitmap = ImageUtils.createQrCode(ShareConfig.SHARE_QR_CONTENT, dpToPx(60), dpToPx(60),
                "UTF-8", "", "1", Color.BLACK, Color.WHITE)
        mBinding.qrCodeIv.setImageBitmap(bitmap)
    }

    private fun refreshQrCode() {
        // 展示二维码
        showQrCode()
    }

    private fun bindGameInfo(gameInfo: GameBasicInfoBean) {
        // 1、加载封面
        loadCoverImage(gameInfo.game_push_template_info_vo?.template_cover)
        // 2、加载游戏信息
        // 2.1、游戏基本信息
        val pushTemplateInfo = gameInfo.game_push_template_info_vo
        // If template info is null, loadCoverImage above still runs with a null URL, while the
        // logo and name views keep whatever they held before.
        if (pushTemplateInfo != null) {
            // 游戏logo
            GlobalConfig.getInstance().loadUrlDefault(requireContext(), mBinding.gameCoverIv, pushTemplateInfo.template_cover)
            // 游戏名称
            mBinding.gameNameTxt.text = pushTemplateInfo.template_name
        }
        // A null author list leaves the author text unchanged.
        bindAuthors((gameInfo.game_push_template_info_vo?.author_info_dto_list))

        // 3、游戏角色信息
        val bloodClockUpdate = gameInfo.blood_clock_tower_game_update_dto
        // Statuses are bound before roles and both append to gameDetailContentLl, so on screen the
        // status block always sits above the role groups.
        if (bloodClockUpdate != null) {
            val globalConfig = bloodClockUpdate.global_config_tab_dto
            bindStatuses(globalConfig?.status_config_dto_list)

            // 3.1、游戏角色信息
            val roleTab = bloodClockUpdate.role_tab_dto
            bindRoles(roleTab?.game_temp_identity_dto_list)

            // 行动顺序
            val actionSequenceTabDtoList = bloodClockUpdate.action_sequence_tab_dto
            bindActionSection(actionSequenceTabDtoList)
        }
    }

    /**
     * 行动顺序中的角色，第一组与其余分开展示
     */
    private fun bindActionSequences(actionSequences: ArrayList<ActionSequenceTabBean>) {
        val actionBinding = ShareGameActionBinding.inflate(layoutInflater)
        // Only the group at position 0 goes to firstNightLl and every later group goes to
        // otherNightLl; for example, groups holding 2, 1 and 3 roles give 2 rows in the first
        // container and 4 in the other.
        for ((position, actionSequenceBean) in actionSequences.withIndex()) {
            val roles = actionSequenceBean.action_sequence_tab_dto.game_role_info_dto_list
            if (roles != null) {
                for (roleBean in roles) {
                    val rowBinding = ShareGameNameBinding.inflate(layoutInflater)
                    rowBinding.nameTxt.text = roleBean.role_name
                    // Position of the role's belong_identity in the identity name list, or -1 when
                    // it is absent, which getRoleBackground sends to its else branch.
                    val index = GameDataManager.getTempIdentityNames().indexOf(roleBean.belong_identity)
                    rowBinding.nameTxt.setBackgroundResource(getRoleBackground(index, position))
                    val roleNameView = rowBinding.root
                    val container = if (position == 0) actionBinding.firstNightLl else actionBinding.otherNightLl
                    container.addView(roleNameView)
                }
            }
        }
        val viewRoot = actionBinding.root
        // The whole action block is attached once, after all of its rows are filled.
        mBinding.gameActionInfoLl.addView(viewRoot)
    }

    /**
     * 行动顺序的展示
     */
    private fun bindActionSection(actionSequences: ArrayList<ActionSequenceTabBean>?) {
        // A null list leaves the section as it is; an empty list hides the section and returns
        // before anything is added.
        if (actionSequences != null) {
            if (actionSequences.size == 0) {
                if (mBinding.gameActionInfoLl.visibility == View.VISIBLE) {
                    mBinding.gameActionInfoLl.visibility = View.GONE
                }
                return
            }
            // Added before bindActionSequences runs, so this root view sits above the action block
            // in the container.
            mBinding.gameActionInfoLl.addView(LinearRootBinding.inflate(layoutInflater).root)
            bindActionSequences(actionSequences)

            // Visibility is set only after content exists, so the section never shows while empty.
            mBinding.gameActionInfoLl.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one string: the prefix, then each formatted author name, joined by commas; for
     * authors A and B it is prefix + fmt(A) + "," + fmt(B), and an empty list yields only the
     * prefix.
     */
    private fun bindAuthors(authors: ArrayList<CreatorAuthorInfoBean>?) {
        if (authors != null) {
            var actionText = getResString(R.string.chat_game_create_creator)
            for ((index, actionAuthor) in authors.withIndex()) {
                if (index != 0) {
                    actionText += ","
                }
                actionText += getString(R.string.chat_game_creator_name, actionAuthor.author_name)
            }

            mBinding.gameAuthorTxt.text = actionText
        }
    }

    private fun bindRoles(roles: ArrayList<GameTempIdentityBean>?) {
        if (roles != null) {
            // An empty list returns early and adds nothing.
            if (roles.size == 0) return
            for (roleIdentity in roles) {
                // A title row is added only for identity groups with at least one role, so groups
                // whose role list is null or empty leave no trace.
                if ((roleIdentity.game_role_info_dto_list?.size ?: 0) > 0) {
                    addTitleItem(roleIdentity.identity_name)
                }
                roleIdentity.game_role_info_dto_list?.let {
                    for (roleBean in it) {
                        val roleInfoBinding = ShareGameRoleBinding.inflate(layoutInflater)
                        roleInfoBinding.shareGameRoleNameTxt.text = roleBean.role_name
                        // Role rows use getStatusBackground, not getRoleBackground, with the same
                        // identity index, so an index of -1 falls to its else branch.
                        roleInfoBinding.shareGameRoleNameTxt.setBackgroundResource(getStatusBackground(
                                GameDataManager.getTempIdentityNames().indexOf(roleBean.belong_identity)))

                        val guideName = roleBean.skill_desc
                        roleInfoBinding.shareGameRoleDescTxt.text = guideName
                        val viewRoot = roleInfoBinding.root
                        mBinding.gameDetailContentLl.addView(viewRoot)
                    }
                }
            }
        }
    }

    private fun bindStatuses(statuses: ArrayList<StatusConfigBean>?) {
        // The status title is added once, and only when there is at least one status.
        if (statuses != null && statuses.size > 0) {
            addTitleItem(getResString(R.string.chat_game_status_title))
            for (status in statuses) {
                // 添加状态信息
                val statusBinding = ShareGameStatusBinding.inflate(layoutInflater)
                statusBinding.shareGameStatusTitleTxt.text = status.status_name
                statusBinding.shareGameStatusDescTxt.text = status.status_text
                val statusView = statusBinding.root
                mBinding.gameDetailContentLl.addView(statusView)
            }
        }
    }

    /**
     * Title rows share gameDetailContentLl with status and role rows, so their order on screen is
     * simply the order of the calls.
     */
    private fun addTitleItem(title: String?) {
        val titleBinding = ShareGameItemBinding.inflate(layoutInflater)
        titleBinding.shareGameItemTitleText.text = title
        val titleContainer = titleBinding.root
        mBinding.gameDetailContentLl.addView(titleContainer)
    }

    private fun loadCoverImage(coverUrl: String?) {
        val binding = mBinding
        GlobalConfig.getInstance().loadUrlWithError(requireContext(), binding.gameCoverBgIv, coverUrl, 90)
        // Alpha 0.4 makes the background image 40% opaque behind the page content.
        binding.gameCoverBgIv.alpha = 0.4f
    }

    override fun getPresenterClass(): Class<GameCreatorPresenter> {
        return GameCreatorPresenter::class.java
    }

    override fun getViewClass(): Class<GameInfoView> {
        return GameInfoView::class.java
    }

    private fun loadArguments() {
        val bundle = arguments
        // Without arguments no request is made, and the page keeps only the QR code and buttons;
        // missing keys fall back to 0 and -1.
        bundle?.let {
            // Game
            val gameID = it.getLong("bundle_game_category_id", 0L)
            // Template
            val templateId = it.getLong("bundle_game_play_template_id", -1L)
            // The result comes back through showGameInfo.
            presenter.getCreatorToolsInit(gameID, templateId)
        }
    }

    private fun setupClickListeners() {
        val binding = mBinding
        // Saves the same scroll view, gameParentNsv, that shareToPlatform captures, so the saved
        // image and the shared image show the same content.
        binding.saveLocalLl.setOnClickListener { ShareImageSaver.save(requireActivity(), mBinding.gameParentNsv) }
        binding.weChatFriendLl.setOnClickListener { shareToPlatform("") }
        binding.weChatCircleLl.setOnClickListener { shareToPlatform("") }
        // 关闭
        binding.cancelTxt.setOnClickListener { requireActivity().finish() }
    }

    override fun createContentView(inflater: LayoutInflater): View? = mBinding.root
    /**
     * The QR code and click listeners are set before the data request, so the buttons work while
     * the content is still loading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshQrCode()
        setupClickListeners()
        loadArguments()
    }

    /**
     * A null result is ignored, leaving the page as it was.
     */
    override fun showGameInfo(gameInfo: GameBasicInfoBean?) {
        if (gameInfo != null) {
            bindGameInfo(gameInfo)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The identity index picks the colour family (0, 1, 2, 3 or any other value), and position 0
     * picks the border style over the line style; for example, index 2 at position 0 gives
     * border_werewolf, and index -1 at position 4 gives line_citize.
     */
    private fun getRoleBackground(index: Int, position: Int): Int {
        return when (index) {
            0 -> {
                if (position == 0) R.drawable.shape_share_detail_border_citize else R.drawable.shape_share_detail_line_citize
            }
            1 -> {
                if (position == 0) R.drawable.shape_share_detail_border_deify else R.drawable.shape_share_detail_line_deify
            }
            3 -> {
                if (position == 0) R.drawable.shape_share_detail_border_edge else R.drawable.shape_share_detail_line_edge
            }
            2 -> {
                if (position == 0) R.drawable.shape_share_detail_border_werewolf else R.drawable.shape_share_detail_line_werewolf
            }
            else -> {
                if (position == 0) R.drawable.shape_share_detail_border_citize else R.drawable.shape_share_detail_line_citize
            }
        }
    }

    /**
     * Index 1, 2 and 3 map to edge, people and werewolf; every other value, including 0 and -1,
     * maps to deify.
     */
    private fun getStatusBackground(index: Int): Int {
        return when (index) {
            1 -> {
                R.drawable.shape_share_status_edge
            }
            2 -> {
                R.drawable.shape_share_status_people
            }
            3 -> {
                R.drawable.shape_share_status_werewolf
            }
            else -> {
                R.drawable.shape_share_status_deify
            }
        }
    }

    /**
     * 截取页面并分享
     */
    private fun shareToPlatform(platform: String?) : Unit {
        // Captures the whole scroll view, including content scrolled out of sight, with the given
        // colour resource passed as the background.
        val bitmap = ImageUtils.captureScrollView(mBinding.gameParentNsv, R.color.color_white_50e)
        // If getInstance returns null, the captured bitmap is not shared.
        ShareHelper.getInstance()?.let {
            it.share(requireContext(), platform, bitmap)
        }
    }
}
