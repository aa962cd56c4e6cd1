/*
 * Asks whether to save before leaving publishing. It then passes the choice, together with the
 * status string it was opened with, to LogUtil.log as a GameTagState and closes.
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
import app.room.data.game.tag.GameTagState
import app.ui.binding.PublishDialogBinding as DialogGamePublishBackHintBinding

class GamePublishBackHintDialog : BaseDialogFragment() {
    private val mBinding by autoClearValue { DialogGamePublishBackHintBinding.inflate(layoutInflater) }

    /**
     * Filled from the "bundle_game_publish_back_status" argument; it stays empty when there are no
     * arguments or no such key.
     */
    private var backStatus = ""

    private fun bindButtons() = with(mBinding) {
        publishDialogCancelTxt.setOnClickListener { postBackResult(false) }
        publishDialogSaveBackTxt.setOnClickListener { postBackResult(true) }
    }

    /**
     * Both buttons funnel through here, so the status goes along with either answer.
     */
    private fun postBackResult(isSave: Boolean) {
        LogUtil.log(GameTagState(isSave, backStatus))
        dismiss()
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backStatus = arguments?.getString("bundle_game_publish_back_status") ?: ""
        bindButtons()
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.gravity = Gravity.CENTER
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 80% of screen width, e.g. a 1080 px wide screen gives 864 px.
        params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
    }
}
