/*
 * Stores the last finished code in password and clears it on any edit. Enter therefore passes
 * onCheck either that whole code or an empty string. The callback lives only in a field that show
 * sets.
 */
package app.contract.dialog

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import app.ui.binding.VerificationCodeBinding
import cn.seltarel.venus.view.verify.VerificationCodeView

/**
 * Asks for a room's password before joining. Enter hands the typed code to the callback's
 * onCheck and closes the dialog when it is accepted; the close button reports onClose.
 */
class PasswordDialog : BaseDialogFragment() {

    /**
     * Set only by show. A dialog the system rebuilds has no callback, so close and Enter then just
     * dismiss it.
     */
    private var callback: DialogCallback? = null
    private var password = ""
    private lateinit var binding: VerificationCodeBinding

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = VerificationCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.codeView.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.codeView.setInputFinishedListener(object : VerificationCodeView.InputFinishedListener {
            override fun onInputFinished(content: String) {
                password = content
            }

            // Clears the stored code, so an unfinished entry reaches onCheck as an empty string.
            override fun onInputChanged(index: Int) {
                // A partly typed code is not a password.
                password = ""
            }
        })
        binding.closeIv.setOnClickListener {
            callback?.onClose()
            dismiss()
        }
        binding.enterButton.setOnClickListener {
            // Dismisses unless onCheck returns false; a missing callback also dismisses.
            if (callback?.onCheck(password) != false) {
                dismiss()
            }
        }
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
    }

    companion object {
        fun show(fragmentManager: FragmentManager, callback: DialogCallback) {
            PasswordDialog().apply {
                this.callback = callback
            }.show(fragmentManager, PasswordDialog::class.java.name)
        }
    }
}
