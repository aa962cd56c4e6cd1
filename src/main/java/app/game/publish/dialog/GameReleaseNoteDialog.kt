/*
 * Confirms the publishing notes: the release button passes a new GameTagGroup to LogUtil.log and
 * closes, while cancel only closes.
 */
package app.game.publish.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.autoClearValue
import app.chat.helper.LogUtil
import app.dialog.BaseDialogFragment
import app.room.data.game.tag.GameTagGroup
import app.ui.binding.GameReleaseDialogBinding as DialogGameReleaseNoteBinding

/**
 * 发布须知弹窗
 */
class GameReleaseNoteDialog : BaseDialogFragment() {
    private val mBinding by autoClearValue { DialogGameReleaseNoteBinding.inflate(layoutInflater) }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached only after inflateContentView has returned the binding's root, so
        // these views are already in place.
        mBinding.run {
            releaseTxt.setOnClickListener {
                LogUtil.log(GameTagGroup())
                dismiss()
            }
            cancelTxt.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 75% of screen width, so a 1440 px wide screen gives 1080 px, with the height fitting the
        // content.
        params.width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        params.gravity = Gravity.CENTER
    }
}
