/*
 * Shows a full-window menu over the current room with actions to report the room, edit room
 * settings, leave the screen or exit the room. Each action reads the current room from
 * LantaRenManager at click time, so it uses whatever room is current at that moment. A tap on
 * clRoot that does not hit a child with its own listener dismisses the menu.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.blood.BloodGameManager
import app.dialog.BaseDialogFragment
import app.im.notify.LantaRenManager
import app.remote.api.LantaRenJoinHelper
import app.ui.binding.RoomSettingBinding as DialogRoomMoreBinding
import app.lantaren.effect.select.EffectEditDialog
import cn.seltarel.venus.R
import cn.seltarel.venus.dialog.ReportDialog

class RoomMoreDialog : BaseDialogFragment() {

    private lateinit var mBinding: DialogRoomMoreBinding

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = DialogRoomMoreBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.clRoot.setOnClickListener {
            dismiss()
        }
        // Room settings are only offered to the host seat or the room owner
        mBinding.roomSetView.visibility =
            if (BloodGameManager.isHostSeat() || LantaRenManager.isRoomOwner()) View.VISIBLE else View.GONE
        mBinding.reportView.setOnClickListener {
            // The current time goes in as the first argument, and the room uid and id come from
            // the current room. The id falls back to 0 when no room is set, and the menu closes
            // once the report dialog is shown.
            ReportDialog.showWithChannelAndRoom(
                System.currentTimeMillis(),
                requireActivity().supportFragmentManager,
                LantaRenManager.getCurrentRoom()?.room_detail?.uid?.toString(),
                "LantaRen",
                0,
                LantaRenManager.getCurrentRoom()?.lantaRenId ?: 0,
                null
            )
            dismiss()
        }
        mBinding.roomSetView.setOnClickListener {
            // Opens the room editor with the room id and the room_info_edit flag set to true; the
            // id is stored as null when no room is current.
            EffectEditDialog().apply {
                arguments = bundleOf(
                    "room_id" to LantaRenManager.getCurrentRoom()?.room_detail?.id,
                    "room_info_edit" to true
                )
            }.show(requireActivity().supportFragmentManager, EffectEditDialog::class.java.name)
            dismiss()
        }
        mBinding.roomMiniView.setOnClickListener {
            // Unlike the close button, this only finishes the host activity and makes no
            // exitCurrentRoom call.
            requireActivity().finish()
        }
        mBinding.roomCloseView.setOnClickListener {
            // The menu is dismissed first, then the current room is exited with the flag set to
            // true.
            dismiss()
            LantaRenJoinHelper.exitCurrentRoom(true)
        }
    }

    /**
     * Makes the window fill the screen with no dimming, so the area around the menu belongs to
     * clRoot and a tap there closes the menu. It uses the BottomDialogAnim window animation.
     */
    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.dimAmount = 0f
        attributes.windowAnimations = R.style.BottomDialogAnim
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
