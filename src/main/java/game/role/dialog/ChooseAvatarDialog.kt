/*
 * Bottom sheet offering three actions for a role avatar: official pictures, the device album, or
 * cancel. Each picker action shows its dialog on the host activity's fragment manager and then
 * dismisses this sheet. The album picker gets an AvatarAlbumCallback, which wraps the chosen path
 * in a RoleAvatar and passes it to LogUtil.log. RoleAvatar is the type CreateRoleDialog's avatar
 * handler accepts.
 */
package game.role.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.album.callback.NoOpPhotoAlbumCallback
import app.album.dialog.PhotoAlbumDialog
import app.autoclear.AutoClearValues.create
import app.chat.helper.LogUtil
import app.dialog.BaseDialogFragment
import app.game.rolepreview.GameOfficialDialog
import app.room.data.game.role.RoleAvatar
import app.ui.binding.AvatarBinding as DialogGameChooseAvatarBinding

class ChooseAvatarDialog : BaseDialogFragment() {

    private val mBinding: DialogGameChooseAvatarBinding by create { DialogGameChooseAvatarBinding.inflate(layoutInflater) }

    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel turned off, a back press or an outside tap does not close the sheet, so only
        // the three text actions end it.
        isCancelable = false

        bindListeners()
    }

    /**
     * Sets a full-width, wrap-content sheet pinned to the bottom. These values are written before
     * the base call, so any value the base writes to the same fields takes effect.
     */
    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        super.adjustLayoutParams(params)
    }

    /**
     * 打开官方 + 后台图片
     */
    private fun openOfficialAvatarPicker() {
        activity?.supportFragmentManager?.let {
            val fragment = GameOfficialDialog().apply {
                arguments = Bundle(bundleOf("type_game_official" to "PICTURE"))
            }
            fragment.show(it, GameOfficialDialog::class.java.simpleName)
        }
        // Dismiss runs even when there is no activity, and in that case no picker opens.
        dismiss()
    }

    /**
     * 打开相册磁盘图片
     */
    private fun openPhotoPicker() {
        activity?.supportFragmentManager?.let {
            val dialog = PhotoAlbumDialog()
            dialog.setCallback(AvatarAlbumCallback())
            dialog.show(it, PhotoAlbumDialog::class.java.simpleName)
        }
        dismiss()
    }

    private fun bindListeners() {
        mBinding.apply {
            avatarMaterialTxt.setOnClickListener { openOfficialAvatarPicker() }
            avatarPhotoAlbumTxt.setOnClickListener { openPhotoPicker() }
            avatarCancelTxt.setOnClickListener { dismiss() }
        }
    }

    /**
     * 相册选图后发送头像事件
     */
    class AvatarAlbumCallback : NoOpPhotoAlbumCallback() {
        override fun onMessage(path: String) {
            super.onMessage(path)
            if (path != null) {
                LogUtil.log(RoleAvatar(path))
            }
        }
    }

}
