package app.contract.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import cn.seltarel.venus.R

/**
 * Asks for a locked room's password. Confirm hands the typed text to callback.onCheck and closes
 * only when that returns true; cancel reports onClose and closes.
 */
class PasswordDialog : BaseDialogFragment() {
    private var callback: DialogCallback? = null

    companion object {
        fun show(manager: FragmentManager, callback: DialogCallback): PasswordDialog {
            val dialog = PasswordDialog()
            dialog.callback = callback
            dialog.show(manager, PasswordDialog::class.java.name)
            return dialog
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_room_password

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.gravity = Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passwordEdit = view.findViewById<EditText>(R.id.room_password_edt)
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            if (callback?.onCheck(passwordEdit.text.toString()) != false) {
                dismiss()
            }
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            callback?.onClose()
            dismiss()
        }
    }
}
