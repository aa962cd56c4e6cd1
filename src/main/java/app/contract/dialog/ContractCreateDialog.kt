/*
 * Shows a centred dialog for a contract-create attachment. It fills in two avatars, the gift icon
 * and a message naming the sender and gift, and sends the user's answer through
 * ContractRepository.setContractStatus. The accept button starts dimmed and disabled, and a
 * three-second CountDownTimer unlocks it; the close image sends a decline instead. Both clicks go
 * through sendResponse, which closes the dialog only after the request succeeds. The timer is
 * cancelled in onDestroyView so that its callbacks stop writing to the binding once the view is
 * gone.
 */
package app.contract.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image.GlobalConfig
import app.dialog.BaseDialogFragment
import app.toast.ToastUtils
import app.core.feature.R
import app.ui.binding.GiftDialogBinding as DialogContractCreateBinding
import app.network.ResponseCallback
import cn.seltarel.im.custom.command.ContractCreateAttachment

class ContractCreateDialog(private val attachment: ContractCreateAttachment) : BaseDialogFragment() {
    /**
     * Each dialog instance gets its own repository, and every request made here is registered in
     * that repository's disposables.
     */
    private val repository = ContractRepository()
    private lateinit var binding: DialogContractCreateBinding
    /**
     * Number of seconds shown on the accept button, starting at 3 to match the 3000 ms timer;
     * onTick lowers it.
     */
    private var countdown = 3
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroyView() {
        // Cancelled before super so no pending tick or finish callback reaches the binding after
        // the view is torn down.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the only way out is a
        // successful sendResponse from the close image or the accept button.
        if (dialog != null) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun getLayoutResId() = R.layout.dialog_contract_create

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        super.adjustLayoutParams(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogContractCreateBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (attachment.avatars.isNotEmpty()) {
            // Both avatar images load only when the list holds two or more URLs; with a single URL
            // neither image is loaded, and any URLs after the second are ignored.
            if (attachment.avatars.size >= 2) {
                GlobalConfig.getInstance().loadUrl(requireContext(), binding.avatarImg1, attachment.avatars[0])
                GlobalConfig.getInstance().loadUrl(requireContext(), binding.avatarImg2, attachment.avatars[1])
            }
        }
        binding.giftIcon.visibility = View.VISIBLE
        GlobalConfig.getInstance().loadUrl(requireContext(), binding.giftIcon, attachment.gift_icon)
        binding.contractCreateTxt.text = getString(R.string.contract_create_tips)
        // The sender's nickname and the gift name fill the format arguments in that order.
        binding.contractContentTxt.text = getString(R.string.dialog_gift_content, attachment.from_nick_name, attachment.gift_name)
        binding.closeImg.setOnClickListener {
            // Closing counts as declining, so it sends agree = false rather than just hiding the
            // dialog.
            sendResponse(false)
        }
        binding.contractContentBtn.setOnClickListener {
            sendResponse(true)
        }
        // The label shows 3 straight away, before the timer has fired, while the button stays
        // dimmed and unclickable.
        binding.contractContentBtn.text = getString(R.string.contract_submit_btn, countdown)
        binding.contractContentBtn.alpha = 0.6f
        binding.contractContentBtn.isEnabled = false
        // Cancels any earlier timer so a re-created view never runs two timers against the same
        // counter.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(3000L, 1000L) {
            override fun onTick(l: Long) {
                // The postfix decrement shows the value first and then lowers it, so a tick right
                // after start shows 3 again and a later tick shows 2.
                binding.contractContentBtn.text = getString(R.string.contract_submit_btn, countdown--)
            }

            override fun onFinish() {
                // When the countdown ends, the seconds label is replaced by the plain submit text,
                // and full opacity and clicks come back.
                binding.contractContentBtn.setText(R.string.question_submit)
                binding.contractContentBtn.alpha = 1.0f
                binding.contractContentBtn.isEnabled = true
            }
        }
        countDownTimer?.start()
    }

    private fun sendResponse(agree: Boolean) {
        repository.setContractStatus(attachment.id, agree, object : ResponseCallback<Any>() {
            override fun onSuccess() {
                // Closes only on success, so a failed answer leaves the dialog up for another try.
                dismiss()
            }

            override fun onError(des: String, code: String) {
                // The server's description is shown as it is, and the error code is not used.
                ToastUtils.showToast(des)
            }

            override fun onData(data: Any?) {}

            override fun onStart() {}

            override fun onFinish() {}

            override fun onCancel() {}
        })
    }
}
