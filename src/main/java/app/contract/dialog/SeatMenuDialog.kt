/*
 * Shows a centered pop-up menu of tappable text rows, configured by chained addItem, cancelButton
 * and seatTitle calls before the dialog is shown. onViewCreated calls buildMenu, which fills the
 * optional seat title and cancel label into the binding and appends one bold row per added item,
 * in the order they were added. Tapping a row or the cancel button runs its listener, if any, then
 * dismisses. With no items added, the dialog dismisses itself as soon as its view is built. The
 * view comes from a binding supplied through an AutoClearValues delegate.
 */
package app.contract.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ScreenUtils
import app.dialog.BaseDialogFragment
import app.ui.binding.SeatDialogBinding
import app.autoclear.AutoClearValues

class SeatMenuDialog : BaseDialogFragment() {
    /**
     * Menu entries live only in these fields, not in arguments, so they must be added before
     * showing and are not restored if the fragment is recreated.
     */
    private var seatItem: SeatMenuDialog.MenuItem? = null
    private var cancelItem: SeatMenuDialog.MenuItem? = null
    private val menuItems: MutableList<SeatMenuDialog.MenuItem> = ArrayList()
    private fun buildMenu() {
        // Cancel always dismisses, running the cancel listener first when one was set.
        mBinding.tvCancel.setOnClickListener {
            if (cancelItem != null) {
                cancelItem?.listener?.onClick(it)
            }
            dismiss()
        }
        // An empty menu closes the dialog at once, before any title or rows are filled in.
        if (menuItems.isNullOrEmpty()) {
            dismiss()
            return
        }

        val lp = LinearLayout.LayoutParams(
            ScreenUtils.dp2px(context, 140f),
            ScreenUtils.dp2px(context, 0.5f)
        )
        lp.leftMargin = ScreenUtils.dp2px(context, 14f)
        lp.rightMargin = ScreenUtils.dp2px(context, 14f)
        if (seatItem != null) {
            mBinding.tvSeat.text = seatItem?.title
            mBinding.tvSeat.visibility = View.VISIBLE
        }

        if (cancelItem != null) {
            mBinding.tvCancel.text = cancelItem?.title
        }

        // Each row is 168dp wide and 50dp tall.
        for (menuItem in menuItems) {
            val params = ViewGroup.LayoutParams(
                ScreenUtils.dp2px(context, 168f),
                ScreenUtils.dp2px(context, 50f)
            )
            mBinding.content.addView(createItemView(menuItem), params)
        }
    }

    /**
     * Duplicate titles are allowed; each call adds its own row.
     */
    fun addItem(title: String, listener: View.OnClickListener?): SeatMenuDialog {
        menuItems.add(MenuItem(title, listener))
        return this
    }

    /**
     * 取消按钮
     */
    fun cancelButton(title: String, listener: View.OnClickListener?): SeatMenuDialog {
        // A later call replaces the earlier cancel entry.
        cancelItem = MenuItem(title, listener)
        return this
    }

    fun seatTitle(title: String): SeatMenuDialog {
        seatItem = MenuItem(title, null)
        return this
    }

    /**
     * The inflater is not used; the binding's root is returned as the dialog's content.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        buildMenu()
    }

    private fun createItemView(item: SeatMenuDialog.MenuItem): TextView {
        val tv = TextView(context)
        tv.text = item.title
        tv.gravity = Gravity.CENTER
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        tv.typeface = Typeface.DEFAULT_BOLD
        tv.setTextColor(ContextCompat.getColor(requireContext(), 2131099897))
        // A row with a null listener only dismisses.
        tv.setOnClickListener { v ->
            item.listener?.onClick(v)
            dismiss()
        }
        return tv
    }

    private val bindingDelegate = AutoClearValues.create { SeatDialogBinding.inflate(layoutInflater) }
    private val mBinding by bindingDelegate

    class MenuItem(val title: String, val listener: View.OnClickListener?)
    /**
     * The view is provided by onCreateView from the binding, not from a layout id.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A zero dim amount leaves the screen behind the menu undimmed.
        attributes.dimAmount = 0f
        attributes.gravity = Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
