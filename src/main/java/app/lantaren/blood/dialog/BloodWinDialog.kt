/*
 * Shows the end-of-game result dialog centred on screen. The companion show() passes the winning
 * side as the "type" argument. onViewCreated reads that argument to pick the headline, builds the
 * player list from the current seats and their game roles, and starts the light-beam animator,
 * which onDestroyView cancels.
 */
package app.lantaren.blood.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.blood.BloodGameManager
import app.chat.helper.refreshFragments
import app.dialog.BaseDialogFragment
import app.im.notify.LantaRenManager
import app.ui.binding.WinnerBinding as DialogBloodWinBinding
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.WinBean
import cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter.WinAdapter

class BloodWinDialog : BaseDialogFragment() {
    /**
     * Assigned in inflateContentView and read in onViewCreated, so the view must be inflated
     * before this field is touched.
     */
    lateinit var mDialogBloodWinBinding: DialogBloodWinBinding
    /**
     * Held only so onDestroyView can cancel the running animation once the view is gone.
     */
    private var winAnimator: Animator? = null

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.gravity = Gravity.CENTER
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DialogBloodWinBinding.inflate(inflater)
        this.mDialogBloodWinBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val winnerType = arguments?.getString("type")

        mDialogBloodWinBinding.closeIcon.setOnClickListener {
            dismiss()
        }

        // A seat is listed only when BloodGameManager returns a role for its index and that role's
        // role field is non-null, so seats without a role are skipped.
        val winBeans = mutableListOf<WinBean>().apply {
            val mikeSeats = LantaRenManager.getSeats()
            mikeSeats.forEach { seat ->
                val role = BloodGameManager.getMikeRole(seat.index)
                role?.let {
                    if (it.role != null) {
                        WinBean(seat, it).apply { add(this) }
                    }
                }
            }
        }
        val winAdapter = WinAdapter(winBeans)
        // Only the exact string GOOD selects the good-side text. Any other value, including a
        // missing argument, shows the evil-side text.
        val winText = if (TextUtils.equals(winnerType, "GOOD")) {
            getString(R.string.good_win)
        } else {
            getString(R.string.evil_win)
        }

        mDialogBloodWinBinding.winText.text = winText
        mDialogBloodWinBinding.winList.adapter = winAdapter

        //导入运行动画 light_beam.xml
        val winAnimator = AnimatorInflater.loadAnimator(requireContext(), R.animator.light_beam)
        winAnimator.setTarget(mDialogBloodWinBinding.lightBeam)
        winAnimator.start()

        this.winAnimator = winAnimator
    }

    override fun onDestroyView() {
        winAnimator?.cancel()
        super.onDestroyView()
    }

    companion object {

        fun show(activity: FragmentActivity, winType: String) {
            refreshFragments(activity)

            // The dialog is shown only while the activity is resumed. In any other state the call
            // does nothing, and the result is not shown later.
            val isFragmentCanBeReplace =
                activity.lifecycle.currentState == Lifecycle.State.RESUMED

            if (isFragmentCanBeReplace) {
                val dialog = BloodWinDialog()
                dialog.arguments = bundleOf("type" to winType)
                // The class name doubles as the fragment tag.
                dialog.show(activity.supportFragmentManager, BloodWinDialog::class.java.name)
            }
        }

    }
}
