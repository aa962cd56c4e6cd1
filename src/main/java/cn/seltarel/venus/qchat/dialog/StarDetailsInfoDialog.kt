/*
 * A centered dialog fragment that shows one star's details for the id in serverId and lets the
 * owner edit it or a member leave it. On view creation it picks the owner or guest header, routes
 * every clickable view to onClick and asks QChatStarPresenter for the details. Results return
 * through the StarMemberCallback overrides: onStarInfo fills the views via bindStarInfo and caches
 * the name, introduction, icon and owner nickname. Icon and cover edits from the photo picker, and
 * name and description edits from the text dialog, all pass through putStarUpdate. Dissolving or
 * leaving goes through a confirm dialog first.
 */
package cn.seltarel.venus.qchat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LeaveQChatStarBody
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.QChatStarUpdateBody
import cn.seltarel.venus.bean.ShareUserInfoBean
import cn.seltarel.venus.bean.UserTabItem
import cn.seltarel.venus.my.adapter.MoreFuncAdapter
import app.fragment.BaseMvpFragment
import app.util.ScreenUtils
import app.account.AccountManager
import app.album.dialog.PhotoAlbumDialog
import app.album.callback.NoOpPhotoAlbumCallback
import app.ui.binding.StarDetailsBinding2
import app.room.data.star.StarAvatar
import app.room.data.star.StarHolder
import app.room.data.star.StarId
import app.share.user.EditTextDialog
import app.share.user.ShareUserDialog
import app.star.presenter.QChatStarPresenter
import app.chat.callback.StarMemberCallback
import app.route.DeepLinkRouter
import app.route.RouteNavigator
import app.chat.helper.LogUtil
import app.chat.helper.createItemDecoration
import app.chat.helper.dpToPx
import app.chat.helper.showFragmentToastText
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.SimpleDialog
import app.image.GlobalConfig

/**
 * serverId keys every presenter call and route bundle, shareUrl is only passed into the invitation
 * share card, and isOwner picks both the header layout and whether confirming deletes the star or
 * leaves it.
 */
class StarDetailsInfoDialog(
    val serverId: Long = 0L,
    private val shareUrl: String = "",
    val isOwner: Boolean = false,
    callback: Callback? = null
) : BaseMvpFragment<QChatStarPresenter, StarMemberCallback>(), StarMemberCallback, View.OnClickListener {

    /**
     * Inflated lazily on first access, which happens in inflateContentView, so bindViews and
     * bindStarInfo later work on the same view tree that the dialog displays.
     */
    private val mBinding: StarDetailsBinding2 by lazy { StarDetailsBinding2.inflate(layoutInflater) }

    /**
     * 星球简介
     */
    private var starIntroduction = ""

    /**
     * 星球名称
     */
    private var starName = ""

    /**
     * 小星球头像
     */
    private var starIcon = ""

    /**
     * 创建者昵称
     */
    private var ownerNickName = ""

    override fun getLayoutResId(): Int = 0

    override fun getViewClass(): Class<StarMemberCallback> = StarMemberCallback::class.java

    override fun getPresenterClass(): Class<QChatStarPresenter> = QChatStarPresenter::class.java

    override fun getDialogTheme(): Int {
        return R.style.CenterDialogStyle
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return this.mBinding.root
    }

    /**
     * The base class fills the params first, then only the window animation style is overridden.
     */
    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.windowAnimations = R.style.dialogWindowAnimStyle

    }

    /**
     * bindViews runs before loadDetails so header visibility and listeners are in place before any
     * presenter result can reach bindStarInfo; isCancelable lets back or an outside tap close the
     * dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        this.bindViews()
        this.loadDetails()
    }

    /**
     * 加载数据
     */
    private fun loadDetails() {
        // The star's details come back as a QChatStarInfoBean through one of the onStarInfo
        // overrides, which hand it to bindStarInfo.
        presenter.getQChatStarDetails(this.serverId)
    }

    private fun bindViews() {
        // Exactly one header is visible: owners get the editable infoTop, guests get the read-only
        // infoTopGuest.
        if (this.isOwner) {
            this.mBinding.infoTop.infoTop.visibility = View.VISIBLE
            this.mBinding.infoTopGuest.topGuestLayout.visibility = View.GONE
            this.mBinding.infoBottom.starDissolveTv.text = ""
        } else {
            this.mBinding.infoTop.infoTop.visibility = View.GONE
            this.mBinding.infoTopGuest.topGuestLayout.visibility = View.VISIBLE
            this.mBinding.infoBottom.starDissolveTv.text = ""
        }

        mBinding.dismissViewCl.setOnClickListener(this)

        // Listeners are set on infoTop views for guests too, but that header is GONE for them, so
        // its views cannot be tapped.
        mBinding.infoTop.avatarTv.setOnClickListener(this)
        mBinding.infoTop.avatarIv.setOnClickListener(this)
        mBinding.infoTop.avatarMoreIv.setOnClickListener(this)
        mBinding.infoTop.coverImage.setOnClickListener(this)
        mBinding.infoTop.nameHintTv.setOnClickListener(this)
        mBinding.infoTop.nameTv.setOnClickListener(this)
        mBinding.infoTop.nameMoreIv.setOnClickListener(this)
        mBinding.infoTop.descHintTv.setOnClickListener(this)
        mBinding.infoTop.descTv.setOnClickListener(this)
        mBinding.infoTop.descMoreIv.setOnClickListener(this)
        mBinding.infoBottom.starNoticeCl.setOnClickListener(this)

        mBinding.infoBottom.starDissolveTv.setOnClickListener(this)
        mBinding.infoBottom.starMemberCl.setOnClickListener(this)
        mBinding.infoBottom.starMemberMoreIv.setOnClickListener(this)
        mBinding.infoBottom.starInvitationCl.setOnClickListener(this)
    }

    /**
     * A null creed opens the editor with empty text. The confirmed text goes to putStarUpdate with
     * the same updateType, so the type string picked in onClick decides which body field changes.
     */
    private fun showEditDialog(creed: String?, updateType: String) {
        EditTextDialog.show(this.serverId, creed ?: "", updateType, this.childFragmentManager, object : EditTextDialog.Callback {
            override fun onTextConfirmed(text: String) {
                putStarUpdate(updateType, text)
            }
        })
    }

    /**
     * Shows a toast, passes a StarId for this serverId to LogUtil.log and closes the dialog.
     */
    override fun onMemberUpdate(info: Any) {
        showFragmentToastText(this, "")
        LogUtil.log(StarId(serverId))
        dismiss()
    }

    /**
     * Maps the type to one body field. For example, ("NAME", "Blue") sets only body.name to
     * "Blue", sets server_id, and sends the body with type "NAME". An unmatched type sends a body
     * with only server_id set.
     */
    private fun putStarUpdate(type: String, value: String) {
        val body = QChatStarUpdateBody()
        when (type) {
            "ICON" -> {
                body.icon = value
            }
            "COVER" -> {
                body.cover = value
            }
            "NAME" -> {
                body.name = value
            }
            "DESC" -> {
                body.introduction = value
            }
        }
        // Set after the when so every branch, including an unmatched type, carries the star id.
        body.server_id = this.serverId
        // The type goes along with the body so the reply in onStarInfo(info, type) can tell an
        // icon change apart.
        presenter.putUpdateStar(body, type)
    }

    /**
     * Only failures are shown. An empty failure message falls back to the change_failed string,
     * and success shows nothing.
     */
    override fun notifyResult(info: String, isError: Boolean) {
        // (message, true) when the call failed; ("", false) when it is done
        if (isError) {
            showFragmentToastText(
                this, if (TextUtils.isEmpty(info)) getString(R.string.change_failed) else info
            )
        }
    }

    /**
     * Cancel only closes the confirm dialog. Confirm deletes the star when isOwner is true;
     * otherwise it posts a leave request for the current account.
     */
    private fun showConfirmDialog(message: String) {
        val dialog = SimpleDialog(requireContext())
        dialog.setTitleText(message)
        dialog.setTitleSize(16)
        dialog.setTitleBold(true)
        dialog.setTitleCentered(true)
        dialog.setCancelText(getString(R.string.cancel))
        dialog.setConfirmText(getString(R.string.dialog_confirm))

        dialog.setCallback(object : DefaultDialogCallback() {
            override fun onClose() {
                dialog.dismiss()
            }

            override fun onAction() {
                if (isOwner) {
                    presenter.deleteQChatStar(serverId)
                } else {
                    val body = LeaveQChatStarBody()
                    body.server_id = this@StarDetailsInfoDialog.serverId
                    // The leave body pairs this star's id with the signed-in account's uid from
                    // AccountManager.
                    body.uid = AccountManager.getUid()
                    presenter.postLeaveQChatStar(body)
                }
            }
        })
        dialog.show()
    }

    /**
     * The string the photo album reports through onMessage becomes the value for putStarUpdate
     * under the given type ("ICON" or "COVER"). The picker is shown in childFragmentManager, so it
     * belongs to this dialog.
     */
    private fun pickImage(type: String) {
        val dialog = PhotoAlbumDialog()
        dialog.setCallback(object : NoOpPhotoAlbumCallback() {
            override fun onMessage(detail: String) {
                super.onMessage(detail)
                putStarUpdate(type, detail)
            }
        })
        dialog.show(this.childFragmentManager, PhotoAlbumDialog::class.java.simpleName)
    }

    /**
     * Same rule as notifyResult: failures are toasted with a fallback message, and success is
     * silent.
     */
    override fun notifyLoadState(info: String, isError: Boolean) {
        // (message, true) when the call failed; ("", false) when it is done
        if (isError) {
            showFragmentToastText(
                this, if (TextUtils.isEmpty(info)) getString(R.string.change_failed) else info
            )
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing. The avatar views all map to "ICON", the
        // three name views to "NAME" and the three description views to "DESC".
        when (v?.id) {
            R.id.dismissViewCl -> dismiss()
            R.id.starAvatarTv, R.id.starAvatarIv, R.id.starAvatarMoreIv -> pickImage("ICON")
            R.id.starCoverIv -> pickImage("COVER")
            // The cached starName is the editor's starting text, and it is empty until the details
            // have been bound.
            R.id.starNameHintTv, R.id.starNameTv, R.id.starNameMoreIv -> showEditDialog(starName, "NAME")
            R.id.starDescHintTv, R.id.starDescTv, R.id.starDescMoreIv -> {
                showEditDialog(starIntroduction, "DESC")
            }
            // The notice and member-list routes both receive this serverId under the "star_id"
            // key.
            R.id.star_notice_cl -> {
                val bundle = Bundle()
                bundle.putLong("star_id", serverId)
                RouteNavigator.navigate("/main/Q_CHAT_STAR_CHANNEL_NOTICE", bundle)
            }
            R.id.star_member_more_iv -> {
                val bundle = Bundle()
                bundle.putLong("star_id", serverId)
                RouteNavigator.navigate("/main/STAR_USER_LIST", bundle)
            }
            R.id.star_dissolve_tv -> {
                // The same button dissolves the star for the owner and leaves it for a guest, and
                // the confirm text differs to match.
                if (isOwner) {
                    showConfirmDialog("确认解散当前星球吗？")
                } else {
                    showConfirmDialog("确认退出当前星球吗？")
                }
            }
            R.id.star_invitation_cl -> {
                // Combines the signed-in account's avatar and nickname with shareUrl and the
                // cached star name, owner nickname and icon. The cached values are empty strings
                // if the details have not loaded yet.
                val shareUserInfoBean =
                    ShareUserInfoBean(
                        AccountManager.getAvatar(),
                        AccountManager.getNickName(),
                        shareUrl,
                        starName,
                        ownerNickName,
                        starIcon
                    )
                ShareUserDialog.show(shareUserInfoBean, childFragmentManager, null)
            }
        }
    }

    companion object {
        /**
         * Looks up any dialog already shown under the class-name tag and dismisses it, allowing
         * state loss, then shows a new one under the same tag. Exceptions from show are printed
         * and swallowed, so the caller never sees them.
         */
        fun show(
            serverId: Long,
            shareUrl: String,
            isOwner: Boolean,
            mFragmentManager: FragmentManager,
            callback: Callback?
        ) {
            val dialog =
                mFragmentManager.findFragmentByTag(StarDetailsInfoDialog::class.java.name) as? StarDetailsInfoDialog

            dialog?.dismissAllowingStateLoss()

            val newDialog = StarDetailsInfoDialog(serverId, shareUrl, isOwner, callback)
            try {
                newDialog.show(
                    mFragmentManager, StarDetailsInfoDialog::class.java.name
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Failures are toasted, with change_failed when the message is empty; success is silent.
     */
    override fun notifyGroupState(info: String, isError: Boolean) {
        // (message, true) when the call failed; ("", false) when it is done
        if (isError) {
            showFragmentToastText(
                this, if (TextUtils.isEmpty(info)) getString(R.string.change_failed) else info
            )
        }
    }

    /**
     * Failures are toasted, with change_failed when the message is empty; success is silent.
     */
    override fun notifyLoadState2(info: String, isError: Boolean) {
        // (message, true) when the call failed; ("", false) when it is done
        if (isError) {
            showFragmentToastText(
                this, if (TextUtils.isEmpty(info)) getString(R.string.change_failed) else info
            )
        }
    }

    /**
     * Binds the fetched details and also stores the bean through AccountManager.setStarInfo.
     */
    override fun onStarInfo(info: QChatStarInfoBean) {
        info?.let {
            bindStarInfo(it)
            //更新我的星球信息
            AccountManager.setStarInfo(it)
        }
    }

    /**
     * Shows a toast, logs a StarId for this star and closes the dialog.
     */
    override fun onMember(info: Any) {
        showFragmentToastText(this, "")
        LogUtil.log(StarId(serverId))
        dismiss()
    }

    /**
     * Reply to a putStarUpdate call. It rebinds the views, additionally logs a StarAvatar with the
     * new icon when type is "ICON", and logs a StarHolder for every type.
     */
    override fun onStarInfo(info: QChatStarInfoBean, type: String) {
        info?.let {
            showFragmentToastText(this, "")
            this.bindStarInfo(it)
            if ("ICON" == type) {
                LogUtil.log(StarAvatar(info.server_id, info.icon))
            }
            LogUtil.log(StarHolder(it))
        }
    }

    /**
     * Can run more than once: after the first load and again after every edit reply. The steps
     * below are written so repeated calls replace content instead of stacking it.
     */
    private fun bindStarInfo(data: QChatStarInfoBean) {
        starName = data.name
        starIntroduction = data.introduction
        starIcon = data.icon

        // A missing owner leaves the nickname empty for the share card.
        ownerNickName = data.owner?.nick_name ?: ""

        // The cover image is loaded for both roles, although only the owner header shows it.
        GlobalConfig.getInstance().loadUrlDefault(context, mBinding.infoTop.coverImage, data.cover)
        if (isOwner) {
            //服务器大图标
            GlobalConfig.getInstance().loadUrlDefault(
                context, mBinding.infoTop.avatarIv, if (TextUtils.isEmpty(data.icon)) data.cover else data.icon
            )
            mBinding.infoTop.idTv.text = data.server_id.toString()
            mBinding.infoTop.nameTv.text = data.name

            mBinding.infoTop.descTv.text = data.introduction

            // Only owner binding changes the dissolve button, showing it only when data.type is
            // "OPEN"; a guest's button keeps its layout visibility.
            mBinding.infoBottom.starDissolveTv.visibility = if (data.type == "OPEN") View.VISIBLE else View.GONE
        } else {
            //服务器大图标
            GlobalConfig.getInstance().loadUrlDefault(
                context, mBinding.infoTopGuest.avatarImage, if (TextUtils.isEmpty(data.icon)) data.cover else data.icon
            )
            mBinding.infoTopGuest.idText.text = "" + data.server_id
            mBinding.infoTopGuest.nameText.text = data.name
            mBinding.infoTopGuest.descText.text = data.introduction
        }

        // member_number is formatted into the member_counts string resource.
        mBinding.infoBottom.starMemberTv.text = getString(R.string.member_counts, data.member_number)

        // A null or empty list hides the whole function section.
        if (data.function_items != null && data.function_items.isNotEmpty()) {
            mBinding.infoBottom.starFunctionCl.visibility = View.VISIBLE
            // The null check makes the four-column, non-scrolling grid and its 15-unit decoration
            // get attached only once, so rebinding does not add a second decoration.
            if (mBinding.infoBottom.starFunctionRv.layoutManager == null) {
                mBinding.infoBottom.starFunctionRv.layoutManager = object : GridLayoutManager(context, 4) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }

                mBinding.infoBottom.starFunctionRv.addItemDecoration(
                    createItemDecoration(
                        requireContext(),
                        15,
                        true
                    )
                )
            }

            // A fresh adapter replaces the previous one on every bind.
            val adapter = MoreFuncAdapter(R.layout.item_room_function, data.function_items)
            mBinding.infoBottom.starFunctionRv.adapter = adapter
            adapter.setOnItemClickListener { quickAdapter, _, position ->
                quickAdapter?.getItem(position)?.let {
                    // Only UserTabItem entries are acted on; their url goes to DeepLinkRouter.
                    if (it is UserTabItem) {
                        DeepLinkRouter.handleUrl(it.url, null)
                    }
                }
            }
        } else {
            mBinding.infoBottom.starFunctionCl.visibility = View.GONE
        }

        // A null list leaves the existing avatar row unchanged; otherwise the row is cleared and
        // rebuilt.
        if (data.member_avatars != null) {
            mBinding.infoBottom.starMemberAvatarLl.removeAllViews()
            data.member_avatars.forEachIndexed { index, avatar ->
                val imageView = RoundedImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Each avatar is a 20dp square with a 10dp corner radius and a 1dp white border.
                imageView.setRadius(
                    ScreenUtils.dpToPx(
                        context,
                        10F
                    )
                )
                imageView.setBorderWidth(1.dpToPx())
                imageView.setBorderColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_FFFFFF
                    )
                )
                val param = LinearLayoutCompat.LayoutParams(
                    ScreenUtils.dpToPx(
                        context,
                        20F
                    ), ScreenUtils.dpToPx(context, 20F)
                )
                //头像重叠排列，最后一个保留右边距
                if (index == data.member_avatars.size - 1) {
                    param.setMargins(
                        0, 0, ScreenUtils.dpToPx(
                            context,
                            5F
                        ), 0
                    )
                } else {
                    param.setMargins(
                        0, 0, ScreenUtils.dpToPx(
                            context,
                            -5F
                        ), 0
                    )
                }
                mBinding.infoBottom.starMemberAvatarLl.addView(
                    imageView, param
                )
                // The image is loaded after the view is added, using the URL for this position.
                GlobalConfig.getInstance().loadUrlDefault(context, imageView, avatar)
            }
        }
    }

    /**
     * Type of the callback parameter taken by the constructor and by show; it declares no members.
     */
    interface Callback
}
