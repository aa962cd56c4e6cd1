/*
 * Collects a chat message in a dialog pinned to the bottom of the screen and hands the trimmed
 * text, plus an optional mention of one user, to a SendListener. create packs the mention and hint
 * into the fragment arguments and shows the dialog. setupInput then reads them back, merges them
 * with the draft kept in the companion, and wires the text watcher, the keyboard send action and
 * the send button. Last, it restores either the draft text or a freshly inserted mention. The
 * onInsertText callback records the inserted mention text in pendingText, and on send the mention
 * is kept only while that text is still in the message. onDismiss saves any non-empty text to the
 * shared draft so the next dialog can restore it.
 */
package app.contract.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import app.chat.mention.MentionEditCallback
import app.chat.mention.MentionTextWatcher
import app.dialog.BaseDialogFragment
import app.util.AppUtils.showKeyboard
import cn.seltarel.im.bean.AtBean

class MessageInputDialog : BaseDialogFragment(), MentionEditCallback {
    // views of the layout, looked up by id
    private val et_message: cn.seltarel.venus.view.edittext.VenusEditText get() = requireView().findViewById(cn.seltarel.venus.R.id.et_message)
    private val tv_send: android.view.View get() = requireView().findViewById(cn.seltarel.venus.R.id.tv_send)
    private var listener: SendListener? = null
    private var hint: String? = null
    private var selectedAt: AtBean? = null
    /**
     * Text of the mention last inserted; while it is empty, sending always drops the mention.
     */
    private var pendingText = ""

    companion object FACTORY {
        // Unsent text and mention, kept between dialog instances
        private var draftState: Bundle? = null

        /**
         * The listener is set on the instance rather than in the arguments, so an instance
         * recreated by the FragmentManager has no listener and its sends reach nobody. If show
         * throws, the exception is printed and the dialog is still returned.
         */
        fun create(manager: FragmentManager, at: AtBean?, hint: String?, listener: SendListener): MessageInputDialog {
            val dialog = MessageInputDialog()
            val bundle = androidx.core.os.bundleOf()
            if (at != null)
                bundle.putParcelable("at", at)
            // An empty hint is not stored, so setupInput falls back to its default string.
            if (!hint.isNullOrEmpty())
                bundle.putString("hint", hint)
            dialog.arguments = bundle
            dialog.listener = listener
            try {
                dialog.show(manager, MessageInputDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dialog
        }

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.apply {
                // Writing the attributes back is what makes the window take the full-width,
                // bottom-anchored layout.
                attributes = attributes?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The draft is kept only for non-empty text; otherwise the bundle is emptied, so later
        // reads of its keys give null.
        if (!et_message.getEditTextContent().isNullOrEmpty()) {
            draftState = androidx.core.os.bundleOf().also {
                it.putCharSequence("content", et_message.getEditTextContent())
                it.putParcelable("at", selectedAt)
                it.putString("pending", pendingText)
            }
        } else {
            draftState?.clear()
        }
        super.onDismiss(dialog)
    }

    override fun getLayoutResId(): Int {
        return 2131493053
    }

    override fun getDialogTheme(): Int {
        return 2131821294
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInput()
    }

    // MentionEditCallback
    override fun onInsertText(text: String?, start: Int, count: Int) {
        if (text != null) {
            pendingText = text
            val editable = et_message.getEditTextView().editableText
            if (editable != null) {
                editable.insert(start, text)
            }
        }
    }

    override fun onDeleteText(start: Int, count: Int) {
        // For example, start 3 and count 5 give end 7, so the range from 3 up to 7 is replaced;
        // pendingText is then cleared, so a send after this drops the mention.
        val end = start + count - 1
        val text = et_message.getEditTextView().editableText
        if (text != null) {
            text.replace(start, end, "")
        }
        pendingText = ""
    }

    interface SendListener {
        fun onMessageSend(content: String, at: AtBean?)
    }

    @SuppressLint("SetTextI18n")
    private fun setupInput() {
        hint = arguments?.getString("hint")
        var at: AtBean? = arguments?.getParcelable("at")
        val savedAt: AtBean? = draftState?.getParcelable("at")
        // With a draft mention of uid 7 and an argument mention of uid 9, the draft is cleared and
        // uid 9 is used. With uid 7 in both, or no argument mention, the draft's mention (possibly
        // null) is used.
        if (at != null && savedAt?.uid != at.uid) {
            draftState?.clear()
        } else {
            at = savedAt
        }
        selectedAt = at
        // This is read after the possible clear, so a discarded draft yields null here and the
        // mention is inserted fresh below.
        val content = draftState?.getCharSequence("content")
        if (hint.isNullOrEmpty()) hint = getString(2131755474)
        et_message.getEditTextView().hint = hint
        showKeyboard(et_message)

        et_message.getEditTextView().addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val sendBtn = tv_send
                // The alpha change is only visual; the click and send handlers check for empty
                // text themselves.
                if (s.toString().trim { it <= ' ' }.isNotEmpty())
                    sendBtn.alpha = 1.0f
                else
                    sendBtn.alpha = 0.3f
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        et_message.getEditTextView().setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                var content = et_message.getEditTextContent().trim()
                if (content.isEmpty()) return@setOnEditorActionListener true
                // The mention survives only if its trimmed text still appears in the message:
                // pendingText "@Ann " with content "hi @Ann" keeps it, while content "hi" sends
                // null.
                if (pendingText.isNotEmpty()) {
                    if (!content.contains(pendingText.trim()))
                        at = null
                } else {
                    at = null
                }
                listener?.onMessageSend(content, at)
                // Clearing the text before dismiss makes onDismiss see empty input and discard the
                // draft.
                et_message.setEditTextContent("")
                dismiss()
                return@setOnEditorActionListener true
            }
            // Other editor actions fall through to their default handling.
            return@setOnEditorActionListener false
        }

        tv_send.setOnClickListener {
            var content = et_message.getEditTextContent().trim()
            if (content.isEmpty()) return@setOnClickListener
            if (pendingText.isNotEmpty()) {
                if (!content.contains(pendingText.trim()))
                    at = null
            } else {
                at = null
            }
            listener?.onMessageSend(content, at)
            et_message.setEditTextContent("")
            dismiss()
        }

        // A restored draft brings back its own pendingText; otherwise the mention is inserted
        // through MentionTextWatcher, with this dialog given as its callback.
        if (!content.isNullOrEmpty()) {
            et_message.setEditTextContent(content)
            pendingText = draftState?.getString("pending") ?: ""
        } else {
            at?.let {
                val watcher = MentionTextWatcher(context, et_message.getEditTextView(), this)
                watcher.insertMention(it.uid, it.name)
            }
        }
        // Puts the cursor after any restored or inserted text.
        et_message.getEditTextView().setSelection(et_message.getEditTextContent().length)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    init {
        // The style is set at construction, before the dialog is created.
        setStyle(STYLE_NO_FRAME, 2131821294)
    }
}
