/*
 * Shows a full-screen dialog with one text field, fills it with the given content, and passes the
 * confirmed text to a callback. The type string chooses the layout in setupViews: "DESC" uses the
 * description field and the four name types use the name field. The complete button's enable rule,
 * the field read on confirm and the field whose keyboard is hidden all follow that same split.
 * Text watchers re-run the enable rule on every edit. Confirm reads the field, calls back, hides
 * the keyboard and dismisses, while cancel only hides the keyboard and dismisses.
 */
package app.share.user

import cn.seltarel.venus.R
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import app.text.SimpleTextWatcher
import app.ui.binding.EditNameDescBinding
import app.util.AppUtils

/**
 * 用于修改文本内容的弹窗。
 */
class EditTextDialog(
    id: Long = 0L,
    private val oldContent: String = "",
    private val type: String = "",
    private val callback: Callback? = null
) : BaseDialogFragment(), View.OnClickListener {

    /**
     * Inflated on first access, which happens in inflateContentView; every later binding call
     * reuses these same views, so the watchers and click listeners set in setupViews attach to the
     * content actually shown.
     */
    private val binding by lazy { EditNameDescBinding.inflate(layoutInflater) }

    // 回调接口，用于将修改后的文本通知给调用者
    interface Callback {
        /**
         * Called only from the complete button, before the dialog closes, with the current text of
         * the field that the type selects.
         */
        fun onTextConfirmed(text: String)
    }

    /**
     * Returns 0; the content view comes from inflateContentView through the binding instead.
     */
    override fun getLayoutResId() = 0

    override fun getDialogTheme(): Int = R.style.StarDlgFullScreen

    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return binding.root
    }

    override fun adjustLayoutParams(layoutParams: WindowManager.LayoutParams) {
        super.adjustLayoutParams(layoutParams)
        // Keeps the base window params and only sets the dialog's enter and exit animation style.
        layoutParams.windowAnimations = R.style.animate_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        setupViews()
    }

    // 初始化视图和监听器
    private fun setupViews() {
        // A type outside these five matches no branch: no field is filled, the complete button
        // keeps its layout state, and confirming closes the dialog without calling back.
        when (type) {
            "NAME" -> {
                binding.tvHintTitle.text = "星球昵称"
                binding.etNameContent.editTextView.hint = "请输入星球昵称"
                showNameInput()
            }

            "DESC" -> {
                binding.tvHintTitle.text = "星球介绍"
                binding.etNameContent.isVisible = false
                binding.etDescContent.isVisible = true
                // Mirrors showNameInput with the two fields swapped, so the old content lands in
                // the visible field before the keyboard opens.
                binding.etDescContent.setEditTextContent(oldContent)
                AppUtils.showKeyboard(binding.etDescContent)
            }

            "EDIT_IDENTITY_GROUPS_NAME" -> {
                binding.tvHintTitle.text = "修改身份组名称"
                // No hint is set here, so the name field keeps whatever hint it already has, with
                // the old content filled in.
                showNameInput()
            }

            "IDENTITY_GROUPS_NAME" -> {
                binding.tvHintTitle.text = "身份组名称"
                binding.etNameContent.editTextView.hint = "请输入身份组名称"
                showNameInput()
            }

            "CHANNEL_NAME" -> {
                binding.tvHintTitle.text = "修改频道名称"
                showNameInput()
            }
        }
        // 设置编辑框内容变化监听和点击监听
        binding.etNameContent.editTextView.addTextChangedListener(nameWatcher)
        binding.etDescContent.editTextView.addTextChangedListener(descWatcher)
        // Runs once after the field is filled: with oldContent "" the button starts disabled and
        // unselected, and with "Moon" it starts enabled. The watchers are properties initialised
        // at construction, so they exist here even though they are declared further down.
        updateCompleteState(type)
        binding.cancelTv.setOnClickListener(this)
        binding.completeTv.setOnClickListener(this)
    }

    /*------------------------------------------------ private ------------------------------------------------*/

    // 显示名称输入框
    private fun showNameInput() {
        binding.etNameContent.isVisible = true
        binding.etDescContent.isVisible = false
        // The field is filled before the name watcher is attached, so this does not trigger
        // updateCompleteState; setupViews calls it afterwards instead.
        binding.etNameContent.setEditTextContent(oldContent)
        AppUtils.showKeyboard(binding.etNameContent)
    }

    // 更新完成按钮状态
    private fun updateCompleteState(type: String) {
        // Selected and enabled follow one flag, so the button looks and acts active only while the
        // relevant field has at least one character; a single space counts, since
        // TextUtils.isEmpty does not trim.
        when (type) {
            "NAME", "IDENTITY_GROUPS_NAME", "CHANNEL_NAME","EDIT_IDENTITY_GROUPS_NAME" -> {
                val empty = TextUtils.isEmpty(binding.etNameContent.getEditTextContent())
                binding.completeTv.isSelected = !empty
                binding.completeTv.isEnabled = !empty
            }

            "DESC" -> {
                val empty = TextUtils.isEmpty(binding.etDescContent.getEditTextContent())
                binding.completeTv.isSelected = !empty
                binding.completeTv.isEnabled = !empty
            }
        }
    }

    /*------------------------------------------------ 观察 ------------------------------------------------*/

    // 名称编辑框文本变化监听
    private val nameWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Passes "NAME" whatever the dialog type, which is enough because all four name types
            // share one branch in updateCompleteState.
            updateCompleteState("NAME")
        }
    }

    // 描述编辑框文本变化监听
    private val descWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            updateCompleteState("DESC")
        }
    }

    // 点击事件处理
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancelTv -> closeDialog()
            R.id.completeTv -> {
                when (type) {
                    "NAME", "IDENTITY_GROUPS_NAME", "CHANNEL_NAME","EDIT_IDENTITY_GROUPS_NAME" -> {
                        callback?.onTextConfirmed(binding.etNameContent.getEditTextContent())
                    }

                    "DESC" -> {
                        callback?.onTextConfirmed(binding.etDescContent.getEditTextContent())
                    }
                }
                // Closing comes after the callback, so the text is read while the dialog is still
                // showing.
                closeDialog()
            }
        }
    }

    // 关闭弹窗并隐藏键盘
    private fun closeDialog() {
        when (type) {
            "NAME", "IDENTITY_GROUPS_NAME", "CHANNEL_NAME","EDIT_IDENTITY_GROUPS_NAME" -> {
                // Hides the keyboard for the same field that setupViews opened it on.
                AppUtils.hideKeyboard(binding.etNameContent)
            }

            "DESC" -> {
                AppUtils.hideKeyboard(binding.etDescContent)
            }
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*------------------------------------------------ 初始化方法 ------------------------------------------------*/

    companion object {
        fun show(
            id: Long,
            oldContent: String,
            type: String,
            fragmentManager: FragmentManager,
            callback: Callback?
        ) {
            val tag = EditTextDialog::class.java.name
            // 检查是否已经存在相同标签的Fragment，如果有则先关闭
            val dialogFlagDelete = fragmentManager.findFragmentByTag(tag)
            (dialogFlagDelete as? EditTextDialog)?.dismissAllowingStateLoss()
            val dialog = EditTextDialog(id, oldContent, type, callback)
            // Any exception from show, such as a commit after the host's state was saved, is only
            // printed; the dialog then does not appear and the callback never runs.
            try {
                dialog.show(fragmentManager, tag)
            } catch (e: Exception) {
                // 捕获并打印异常堆栈，避免应用崩溃
                e.printStackTrace()
            }
        }
    }
}
