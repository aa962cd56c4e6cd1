/*
 * Shown after a game is published, it displays text from a GamePublishSuccessBean passed in the
 * arguments and offers two exits. One exit opens a star's page from the bean's start_simple_info,
 * and the other opens the creator tools. Both then clear GameDataManager's data, close the dialog
 * and finish the hosting activity. readSuccessBean must run before bindDescription, which reads
 * the bean.
 */
package app.game.publish.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.autoClearValue
import app.dialog.BaseDialogFragment
import app.game.data.GameDataManager
import app.room.navigation.RoomNavigator
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.GamePublishSuccessBean
import app.ui.binding.GamePublishBinding as DialogGamePublishSuccessBinding

// 游戏发布成功弹窗
class GamePublishSuccessDialog : BaseDialogFragment(), View.OnClickListener {
    private val mBinding by autoClearValue { DialogGamePublishSuccessBinding.inflate(layoutInflater) }
    /**
     * Null when the dialog has no arguments or the key is missing.
     */
    private var publishSuccessBean: GamePublishSuccessBean? = null

    private fun readSuccessBean() {
        arguments?.let { bundle ->
            publishSuccessBean = bundle.getParcelable<GamePublishSuccessBean>("bundle_game_publish_success")
        }
    }

    private fun bindButtons() = with(mBinding) {
        gamePublishLaterTxt.setOnClickListener(this@GamePublishSuccessDialog)
        gamePublishPlanetMainTxt.setOnClickListener(this@GamePublishSuccessDialog)
    }

    private fun bindDescription() {
        // A missing bean or text shows an empty description.
        mBinding.gamePublishDescTxt.text = publishSuccessBean?.pop_up_text ?: ""
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.gamePublishPlanetMainTxt) {
            // Without start info no page is opened, but the cleanup below still runs.
            publishSuccessBean?.start_simple_info?.let { startInfo ->
                RoomNavigator.openNotAddStar(
                    startInfo.star_id,
                    startInfo.star_avatar,
                    startInfo.star_name,
                    true)
            }
        } else if (v?.id == R.id.gamePublishLaterTxt) {
            RoomNavigator.openCreatorTools()
        }
        // Runs after either button, so the publish data is cleared and the screen closed whatever
        // the choice.
        GameDataManager.clearAll()
        dismiss()
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readSuccessBean()
        bindDescription()
        bindButtons()
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 75% of screen width, e.g. 1080 px gives 810 px.
        params.width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        params.gravity = Gravity.CENTER
    }
}
