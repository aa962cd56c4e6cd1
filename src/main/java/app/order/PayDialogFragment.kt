/*
 * Full-screen dialog that hosts the goods payment screen as a child fragment. show builds it with
 * a position tag in its arguments. onCreate sets a frameless style, and onStart stretches the
 * window over the whole screen. onViewCreated places a PayGoodsFragment in the inflated container
 * and passes it these arguments, with this dialog as its dismiss listener.
 */
package app.order

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.seltarel.venus.R

class PayDialogFragment : DialogFragment(), DismissListener{
    private var cachedViews: HashMap<Int, View>?  = null

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog ?: return
        // The dialog and its window can be null before the dialog exists, so the sizing is skipped
        // in that case.
        val window: Window = dialog.getWindow() ?: return
        val lp: WindowManager.LayoutParams = window.getAttributes()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(lp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.layout_pay_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CommonPageTheme)
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        val fragment = PayGoodsFragment()
        // Lets the child close this dialog through onDismiss.
        fragment.setDismissListener(this)
        // A new fragment has no arguments, so this bundle, including the position tag, is set on
        // the child; otherwise its entries are merged into the child's existing bundle.
        val args: Bundle? = fragment.getArguments()
        if (args == null) {
            fragment.setArguments(arguments)
        } else {
            args.putAll(arguments)
        }
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
    fun clearCachedViews() {
        cachedViews?.clear()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, posTag: String) {
            try {
                val fragment = PayDialogFragment()
                val bundle = Bundle()
                bundle.putString("position", posTag)
                fragment.setArguments(bundle)
                // Failures, such as a commit after the state is saved, are printed and swallowed,
                // and no dialog appears.
                fragment.show(fragmentManager, fragment::class.java.simpleName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
