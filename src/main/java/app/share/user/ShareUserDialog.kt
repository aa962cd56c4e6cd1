/*
 * Shows a full-screen, non-cancelable dialog with a user's share card: two avatars, names and a QR
 * code of the share URL. After binding, the laid-out card is captured into a bitmap, and the save
 * and both share actions all use that capture. Those actions do nothing until the capture
 * succeeds. Saving first asks for the storage permissions and, if they are refused, offers a
 * prompt that opens app settings. The companion show removes any dialog already under the
 * class-name tag before adding a new one.
 */
package app.share.user

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.core.feature.api.ApiUrls
import app.chat.helper.ImageUtils
import app.chat.helper.dpToPx
import app.contract.dialog.AbstractDialogCallback
import app.contract.dialog.SimpleDialog
import app.dialog.BaseDialogFragment
import app.image.GlobalConfig
import app.route.RouteNavigator
import app.share.ShareHelper
import app.svga.dialog.args.ArgsBundles
import app.ui.binding.ShareStarBinding
import app.util.permission.PermissionCallback
import app.util.PermissionHelper
import cn.seltarel.venus.bean.ShareUserInfoBean

internal class ShareUserDialog(private val shareUserInfo: ShareUserInfoBean = ShareUserInfoBean(), callback: ShareCallback? = null) : BaseDialogFragment() {
    interface ShareCallback {}

    private val binding by lazy { ShareStarBinding.inflate(layoutInflater) }
    /**
     * Holds the captured image of the whole share card, not just the QR code. It stays null until
     * the posted capture runs and finds a non-zero size, so saving and sharing silently skip until
     * then.
     */
    private var qrBitmap: Bitmap? = null

    override fun getLayoutResId(): Int = 0

    /**
     * Called from onViewCreated after bindData. Clicks that read qrBitmap can therefore happen
     * before the capture has run.
     */
    fun bindClickListeners() {
        with(binding) {
            shareSaveLocalLl.setOnClickListener {
                saveQrCodeWithPermission()
            }
            // The star and friend rows open the same route and differ only in the position
            // argument, 1 for the star row and 0 for the friend row.
            shareStarLl.setOnClickListener(ShareUserListClickListener)
            shareFriendLl.setOnClickListener(ShareUserListAltClickListener)
            shareWeChatFriendLl.setOnClickListener { doShare("wx") }
            shareWeChatCircleLl.setOnClickListener { doShare("pyq") }
            shareCancelTv.setOnClickListener { dismiss() }
        }
    }

    fun bindData() {
        GlobalConfig.getInstance().loadUrlDefault(context, binding.shareUserAvatarIv, shareUserInfo.shareUserAvatar)
        binding.shareUserNameTv.text = shareUserInfo.shareUserName
        binding.starNameTv.text = shareUserInfo.starName
        binding.starCreateUserNameTv.text = shareUserInfo.starCreateUserName
        GlobalConfig.getInstance().loadUrlDefault(context, binding.starAvatarIv, shareUserInfo.starAvatar)

        // An empty share url falls back to the home page; a missing one stays null
        val shareUrl = shareUserInfo.shareUrl
                ?.let { if (it.isEmpty()) ApiUrls.UrlConstants.VENUS_HOME_PAGE else it }
        // The QR image is 70dp by 70dp, black on white. It encodes the resolved shareUrl, or
        // whatever createQrCode makes of null when the field is missing.
        val qrCodeBitmap = ImageUtils.createQrCode(shareUrl, dpToPx(70), dpToPx(70), "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
        binding.qRCodeIv.setImageBitmap(qrCodeBitmap)

        // Capture the share card as an image once it has been laid out
        binding.shareInfoCl.post {
            // a card not laid out (zero size) gives no image
            qrBitmap = if (binding.shareInfoCl.width > 0 && binding.shareInfoCl.height > 0) ImageUtils.captureView(binding.shareInfoCl) else null
            // When the capture fails, shareInfoIv keeps its layout visibility and no image is set.
            if (qrBitmap != null) {
                binding.shareInfoIv.visibility = View.VISIBLE
                binding.shareInfoIv.setImageBitmap(qrBitmap)
            }
        }
    }

    /**
     * Both storage permissions must be granted before saving. A grant that arrives while qrBitmap
     * is still null saves nothing.
     */
    private fun saveQrCodeWithPermission() {
        PermissionHelper.request(activity, object : PermissionCallback() {
            override fun onPermissionResult(allGranted: Boolean) {
                super.onPermissionResult(allGranted)
                if (allGranted) {
                    if (qrBitmap != null) {
                        ImageUtils.saveBitmapToAlbum(context, qrBitmap, true)
                    }
                } else {
                    // Building the settings prompt needs an attached context, and a detached
                    // dialog throws here.
                    SimpleDialog(context ?: throw NullPointerException()).apply {
                        setTitleText("请开启存储权限")
                        setConfirmText("去设置")
                        setCallback(object : AbstractDialogCallback() {
                            override fun onAction() {
                                PermissionHelper.openAppSettings(this@ShareUserDialog.context)
                            }
                        })
                        show()
                    }
                }
            }

        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Shares nothing while qrBitmap is null or ShareHelper has no instance. requireContext throws
     * if the dialog is no longer attached.
     */
    private fun doShare(channel: String) {
        qrBitmap?.let {
            ShareHelper.getInstance()?.share(requireContext(), channel, it)
        }
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.windowAnimations = 2131821317
    }

    /**
     * Setting isCancelable to false blocks back-press and outside-touch dismissal, so the cancel
     * text is the only way to close.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        bindData()
        bindClickListeners()
    }

    override fun getDialogTheme(): Int = 2131821294

    @Suppress("UNUSED")
    companion object {
        /**
         * Replacing by tag keeps at most one dialog under this tag. A show that throws, for
         * example after state is saved, is only logged.
         */
        fun show(bean: ShareUserInfoBean, fragmentManager: FragmentManager, callback: ShareCallback?) {
            val dt = fragmentManager.findFragmentByTag(ShareUserDialog::class.java.name) as? ShareUserDialog
            dt?.dismissAllowingStateLoss()
            try {
                ShareUserDialog(bean, callback).show(fragmentManager, ShareUserDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A stateless singleton, so every dialog instance shares the same listener.
     */
    object ShareUserListClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            RouteNavigator.navigate("/main/SHARE_USER_LIST", ArgsBundles.createPositionArgs(1))
        }
    }

    object ShareUserListAltClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            RouteNavigator.navigate("/main/SHARE_USER_LIST", ArgsBundles.createPositionArgs(0))
        }
    }
}
