/*
 * Shows a game template's detail screen. Once the view is created, it reads the template id from
 * the arguments and asks the presenter for details. The presenter's callback, showGameDetail,
 * stores the bean and fills in the covers, texts, tags, author rows and role rows. A praise tap
 * sends the opposite status, and updatePraiseState changes the stored status and count only after
 * the server confirms. The click handlers read the shared mGameDetail when they fire, so before
 * loading finishes they see null.
 */
package app.game.detail.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf

import app.fragment.BasePresenterFragment
import app.ui.binding.GameDetailBinding
import app.ui.binding.GameDetailItemBinding
import app.ui.binding.GameDetailTagBinding
import app.ui.binding.RoleItemBinding
import app.game.rolepreview.GameHintDialog
import app.game.detail.presenter.GameDetailPresenter
import app.game.detail.contract.GameDetailView
import app.room.navigation.RoomNavigator.openGameRoleDetail
import app.room.navigation.RoomNavigator.openRoomById
import app.room.navigation.RoomNavigator.openShareGameDetail
import app.autoclear.AutoClearValues
import app.chat.helper.getResString
import app.util.ActivityUtils
import app.image.GlobalConfig

import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import cn.seltarel.venus.bean.game.GameDetailBean

class GameDetailFragment : BasePresenterFragment<GameDetailPresenter, GameDetailView>(), GameDetailView {

    /**
     * createContentView returns this binding's root, so every view lookup in the fragment goes
     * through it.
     */
    private val mBinding by AutoClearValues.create {
        GameDetailBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until the first non-null response, and every later non-null response replaces it.
     */
    private var mGameDetail: GameDetailBean? = null

    /**
     * Also reused as the id for praise requests.
     */
    private var mGameTemplateId: Long = 0L

    override fun getPresenterClass() = GameDetailPresenter::class.java

    override fun getViewClass() = GameDetailView::class.java

    override fun showGameDetail(bean: GameDetailBean?) {
        // A null bean leaves the screen unchanged.
        bean?.let {
            mGameDetail = bean
            bindGameDetail()
            // This runs after bindGameDetail has appended the label tags, so inserting at index 0
            // puts the play count in front of them.
            addTagView(mGameDetail?.game_user_count.toString(), true)
            addRoleViews()
        }
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
        // Handlers are wired before the request goes out; they read mGameDetail when clicked, not
        // when registered.
        loadGameDetail()
    }

    private fun setupListeners() {
        mBinding.run {
            likeLayout.setOnClickListener { togglePraise() }
            seeMoreText.setOnClickListener { showIntroduceDialogBox() }
            roleSeeMoreText.setOnClickListener {
                openGameRoleDetail(requireContext(), mGameDetail?.role_details_list)
            }
        }
    }

    private fun togglePraise() {
        // A status of 0 sends 1; a status of 1, any other value or a missing detail sends 0. The
        // local state stays as it is until updatePraiseState runs.
        val status = if (mGameDetail?.praise_status == 0) 1 else 0
        presenter.postGameDetailPraise(mGameTemplateId, status)
    }

    private fun initViews() {
        initTitleBar()
    }

    private fun initTitleBar() {
        mBinding.titleBar.run {
            // Sizes the spacer view to the status bar height so the title bar sits below the
            // status bar.
            statusBarView.layoutParams.height = ActivityUtils.getStatusBarHeight(context)
            rightTitleView.run {
                text = getResString(R.string.creator_room_share)
                visibility = View.VISIBLE
                setOnClickListener { launchGameTemplate() }
            }
            backButton.setOnClickListener { requireActivity().finish() }
        }
    }

    private fun launchGameTemplate() {
        mGameDetail?.run {
            openShareGameDetail(
                requireContext(),
                game_category_id,
                game_play_template_id
            )
        }
    }

    private fun loadGameDetail() {
        // A missing key or null arguments both give 0, and the request is still sent with that id.
        mGameTemplateId = arguments?.getLong("game_template_id") ?: 0L
        presenter.getGameDetails(mGameTemplateId)
    }

    // The user-count tag always goes first, other tags are appended
    private fun addTagView(tag: String, isUserCount: Boolean = false) {
        mBinding.tagsLayout.run {
            addView(
                GameDetailTagBinding.inflate(
                    layoutInflater
                ).apply {
                    tagName.text =
                        if (isUserCount) getString(R.string.creator_total_play_count_desc, tag) else tag
                }.root,
                if (isUserCount) 0 else
                    childCount
            )
        }
    }

    private fun bindGameDetail() {
        mBinding.run {
            mGameDetail?.run {
                game_push_template_info_vo?.run {
                    loadImage(bigCover, template_cover)
                    loadImage(smallCover, template_cover)
                    labels.filterNotNull().forEach { addTagView(it) }
                    nameText.text = template_name
                    // An empty introduction is replaced by the default string.
                    descText.text = template_introduce.ifEmpty { getString(R.string.creator_introduce_default) }
                    addAuthorViews()
                    updateGroup.run {
                        // The update section is hidden when update_item is null or empty.
                        if (!TextUtils.isEmpty(update_item)) {
                            updateDescText.text = update_item
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
            // This sits outside the template-info block, so the praise state renders even when
            // game_push_template_info_vo is null.
            renderPraise()
        }

    }

    private fun renderPraise() {
        mBinding.run {
            // The icon is selected whenever the status is not 0, and also when no detail is
            // loaded.
            praiseImage.isSelected = mGameDetail == null || mGameDetail!!.praise_status != 0
            praiseCountText.text =
                getString(R.string.creator_game_praise_count, mGameDetail?.praise_count)
        }
    }

    // Flips the local praise state and count after the server accepted the request
    override fun updatePraiseState() {
        val (status, count) = when (mGameDetail?.praise_status) {
            // Example: status 0 with count 5 becomes status 1 with count 6, and status 1 with
            // count 5 becomes status 0 with count 4; any other status resets to 0 and 0L.
            0 -> 1 to (mGameDetail?.let { it.praise_count + 1 } ?: 0L)
            1 -> 0 to (mGameDetail?.let { it.praise_count - 1 } ?: 0L)
            else -> 0 to 0L
        }
        // With no detail loaded nothing is stored, and renderPraise draws the state that applies
        // to null.
        mGameDetail?.run {
            praise_status = status
            praise_count = count
        }
        renderPraise()
    }

    private fun loadImage(view: ImageView, url: String?) {
        GlobalConfig.getInstance().loadUrlDefault(requireContext(), view, url)
    }

    private fun addAuthorViews() {
        mGameDetail?.game_push_template_info_vo?.run {
            // Rows are appended without removing existing children, and each row opens the room
            // for its author's uid.
            author_info_dto_list?.forEach {
                val authorItem = GameDetailItemBinding.inflate(layoutInflater)
                GlobalConfig.getInstance()
                    .loadUrlDefault(requireContext(), authorItem.avatarImage, it.author_head_images)
                authorItem.authorText.text = it.author_name
                authorItem.root.apply {
                    setOnClickListener(AuthorClickListener(it))
                }
                mBinding.authorLayout.addView(authorItem.root)
            }
        }
    }

    /**
     * Keeps the author bean so that a click resolves to that author's uid.
     */
    class AuthorClickListener(val bean: CreatorAuthorInfoBean) : View.OnClickListener {
        override fun onClick(v: View) {
            openRoomById(bean.uid)
        }
    }

    private fun addRoleViews() {
        mGameDetail?.run {
            rol_introduction_list?.forEach {
                RoleItemBinding.inflate(layoutInflater).run {
                    GlobalConfig.getInstance().loadUrlDefault(requireContext(), avatar, it.role_icon)
                    name.text = it.role_name
                    // Only an exact "GOOD" gives the good-camp label; any other value, null
                    // included, gives the evil-camp label, since TextUtils.equals accepts null.
                    val isGood = TextUtils.equals(it.camp_label_enum, "GOOD")
                    identity.text =
                        getString(R.string.creator_camp_status_desc, getString(if (isGood) R.string.good_camp else R.string.evil_camp))
                    desc.apply {
                        text = it.skill_desc
                        // Caps the skill description at two lines, with an ellipsis at the end.
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    mBinding.roleListLayout.addView(root)
                }
            }
        }
    }

    private fun showIntroduceDialogBox() {
        GameHintDialog()
            .apply {
                // Passes the dialog type and the introduction text under these keys; the text is
                // null when no detail is loaded.
                arguments = bundleOf(
                    "bundle_hint_dialog" to "type_game_introduce",
                    "bundle_game_introduce" to mGameDetail?.game_push_template_info_vo?.template_introduce
                )
            }.show(requireActivity().supportFragmentManager, GameHintDialog::class.java.simpleName)
    }
}
