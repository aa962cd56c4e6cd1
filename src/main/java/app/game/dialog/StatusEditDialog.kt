/*
 * Shows a bottom-anchored, non-cancelable sheet for writing a status name and text, optionally
 * prefilled from a StatusConfigBean handed in with the list position being edited. Edits in either
 * field update the save button's selected state, which works as its enabled flag. Saving sends
 * both texts to the presenter for an audit, and the GameRefreshView callback refresh then passes a
 * StatusConfig with the position and the saved texts to LogUtil.log and closes. The texts are
 * stored in fields at submit time, so refresh uses exactly what was sent.
 */
package app.game.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import app.chat.helper.LogUtil
import app.creator.center.presenter.EasyDunAuditPresenter
import app.creator.tools.view.GameRefreshView
import app.fragment.BaseMvpFragment
import app.room.data.game.status.StatusConfig
import app.text.SimpleTextWatcher
import cn.seltarel.venus.bean.creator.comm.EasyDunAuditBean
import cn.seltarel.venus.bean.creator.comm.RequestEasyDunAuditBean
import cn.seltarel.venus.bean.creator.game.StatusConfigBean
import app.ui.binding.GameStatusBinding as DialogGameOperatorStatusBinding

class StatusEditDialog : BaseMvpFragment<EasyDunAuditPresenter, GameRefreshView>(), GameRefreshView {

    override fun getViewClass(): Class<GameRefreshView> = GameRefreshView::class.java

    override fun getPresenterClass(): Class<EasyDunAuditPresenter> = EasyDunAuditPresenter::class.java

    private val binding: DialogGameOperatorStatusBinding by AutoClearValues.autoCleared {
        DialogGameOperatorStatusBinding.inflate(layoutInflater)
    }
    /**
     * -1 when no position was supplied.
     */
    private var modifyPosition: Int = -1
    private var statusConfig: StatusConfigBean? = null
    /**
     * Snapshots taken in submitForAudit; refresh reads them so later typing cannot change what
     * gets reported.
     */
    private var auditedName = ""
    private var auditedText = ""

    override fun inflateContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        readArguments()
        fillFields()
        bindClicks()
    }

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        super.adjustLayoutParams(attributes)
        attributes.run {
            gravity = Gravity.BOTTOM
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Runs after every edit in either field, so the save state always reflects the current text.
     */
    private val textWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(text: Editable?) {
            super.afterTextChanged(text)
            updateSaveButton()
        }
    }

    private fun fillFields() {
        binding.run {
            statusConfig?.run {
                gameStatusNameEdt.setEditTextContent(status_name)
                gameStatusContentEdt.setEditTextContent(status_text)
            }
            // The same watcher serves both fields, because either one can change the save state.
            gameStatusNameEdt.editTextView.addTextChangedListener(textWatcher)
            gameStatusContentEdt.editTextView.addTextChangedListener(textWatcher)
        }
    }

    private fun bindClicks() {
        binding.run {
            gameStatusClosedIv.setOnClickListener {
                dismiss()
            }
            gameStatusSaveTxt.setOnClickListener {
                submitForAudit()
            }
        }
    }

    private fun updateSaveButton() {
        // Selected only when both fields are non-empty; clearing either one deselects the button.
        binding.gameStatusSaveTxt.isSelected = !TextUtils.isEmpty(binding.gameStatusNameEdt.editTextContent) &&
                !TextUtils.isEmpty(binding.gameStatusContentEdt.editTextContent)
    }

    private fun readArguments() {
        arguments?.run {
            // Falls back to -1 when the key is absent; a missing bundle also leaves -1 and a null
            // config.
            modifyPosition = getInt("bundle_modify_game_status_position", -1)
            statusConfig = getParcelable("bundle_modify_game_status")
        }
    }

    private fun submitForAudit() {
        binding.gameStatusSaveTxt.run {
            // A deselected button means a field is empty, so nothing is sent.
            if (!isSelected) {
                return
            }
        }
        auditedName = binding.gameStatusNameEdt.editTextContent
        auditedText = binding.gameStatusContentEdt.editTextContent
        // Both texts go in one request as two "CREATOR_TEXT" entries, name first and then content.
        val post = RequestEasyDunAuditBean().apply {
            request_body_list.add(EasyDunAuditBean("CREATOR_TEXT", auditedName))
            request_body_list.add(EasyDunAuditBean("CREATOR_TEXT", auditedText))
        }
        presenter.postEasyDunAudit(post)
    }

    /**
     * Builds a fresh bean holding only the saved name and text, paired with the position read from
     * the arguments.
     */
    override fun refresh() {
        LogUtil.log(
            StatusConfig(
                modifyPosition,
                StatusConfigBean(
                    status_name = auditedName,
                    status_text = auditedText,
                )
            )
        )
        dismiss()
    }
}
