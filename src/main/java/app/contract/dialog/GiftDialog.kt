/*
 * Shows a gift dialog whose texts, image and button layout all come from the argument bundle
 * filled by newInstance(). onActivityCreated() reads those arguments, sets the views and wires the
 * merge, cancel and confirm taps to the DialogCallback. Each tap dismisses the dialog. The
 * listener is read at tap time, so setListener() can be called after newInstance() has already
 * shown the dialog.
 */
package app.contract.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import app.image.GlobalConfig
import app.image.ImageLoader
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R

class GiftDialog : BaseDialogFragment() {

    /**
     * Only a listener of this subtype receives onMerge(); with any other listener the merge tap
     * just dismisses.
     */
    open class MergeListener : DefaultDialogCallback() {
        open fun onMerge() {}
    }

    /**
     * Null until setListener() is called; while null, every button only dismisses.
     */
    private var dialogListener: DialogCallback? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_gift_layout
    }

    override fun getDialogTheme(): Int {
        return R.style.BaseDialog
    }

    fun setListener(dialogListener: DialogCallback) {
        this.dialogListener = dialogListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //自定义背景透明度
        view?.background?.alpha = (255 * 0.9).toInt()
        // "key" defaults to true. When true, cancel is shown and confirm runs the listener's action (onCheck).
        // When false, cancel is hidden and confirm reports onClose.
        val key: Boolean = arguments?.getBoolean("key", true) ?: true
        // May be null or empty, in which case the cancel view is shown without text when key is
        // true.
        val cancel_text: String? = arguments?.getString("cancel_text")
        val merge_tv: TextView = requireView().findViewById(R.id.merge_tv)
        merge_tv.visibility = if (arguments?.getBoolean("merge") == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        merge_tv.setOnClickListener {
            if (dialogListener is GiftDialog.MergeListener) {
                (dialogListener as MergeListener).onMerge()
            }
            dismiss()
        }
        val no_tv: TextView = requireView().findViewById(R.id.no_tv)
        no_tv.visibility = if (key) View.VISIBLE else View.GONE
        no_tv.text = cancel_text
        val yes_tv: TextView = requireView().findViewById(R.id.yes_tv)
        yes_tv.text = arguments?.getString("confirm_text")
        val subTitle: String? = arguments?.getString("sub_title")
        // newInstance() defaults sub_title to "", so the subtitle view stays hidden unless a
        // non-empty text is passed.
        if (!subTitle.isNullOrEmpty()) {
            val sub_content_tv = requireView().findViewById<TextView>(R.id.sub_content_tv)
            sub_content_tv.visibility = View.VISIBLE
            sub_content_tv.text = subTitle
        } else {
            val sub_content_tv = requireView().findViewById<TextView>(R.id.sub_content_tv)
            sub_content_tv.visibility = View.GONE
        }
        no_tv.setOnClickListener {
            dialogListener?.onClose()
            dismiss()
        }
        yes_tv.setOnClickListener {
            if (key) {
                dialogListener?.onCheck(null)
            } else {
                dialogListener?.onClose()
            }
            dismiss()
        }
        val options: ImageLoader.Options = ImageLoader.Options.defaultOptions()
        options.setScaleType(ImageView.ScaleType.CENTER)
        // The image url may be null or "" when the argument was absent or left at its default.
        GlobalConfig.getInstance().loadUrlWithOptions(requireContext(), requireView().findViewById<NetImageView>(R.id.gift_iv), arguments?.getString("image_url"), options)
        requireView().findViewById<TextView>(R.id.send_desc_tv).text = arguments?.getString("title")
    }

    companion object {
        fun newInstance(
            fragmentManager: FragmentManager,
            title: String?,
            subTitle: String? = "",
            imageUrl: String? = "",
            confirmText: String? = "",
            cancelText: String? = "",
            key: Boolean = true,
            merge: Boolean = false
        ): GiftDialog {
            val h = GiftDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("sub_title", subTitle)
            bundle.putString("image_url", imageUrl)
            bundle.putString("confirm_text", confirmText)
            bundle.putString("cancel_text", cancelText)
            bundle.putBoolean("key", key)
            bundle.putBoolean("merge", merge)
            h.arguments = bundle
            // Shown at once under the simple class name, so callers get an already-shown dialog
            // back.
            h.show(fragmentManager, GiftDialog::class.simpleName)
            return h
        }
    }
}
