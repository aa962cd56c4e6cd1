/*
 * Shows a bottom text-input dialog whose hint, input type and confirm behaviour depend on an edit
 * type read from the arguments. For identity and tag types, confirm sends the text to the
 * presenter for an audit, and the presenter's refresh callback then logs the result and closes the
 * dialog. The author type skips the audit and logs at once. editType, editPosition and auditedText
 * are the state shared between argument reading, the click handler and the callback. readArguments
 * must run before setupInputHint, because the hint depends on editType.
 */
package app.game.rolepreview

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.fragment.BaseMvpFragment
import app.util.AppUtils.hideKeyboard
import app.util.AppUtils.showKeyboard
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.comm.EasyDunAuditBean
import cn.seltarel.venus.bean.creator.comm.RequestEasyDunAuditBean
import app.creator.center.presenter.EasyDunAuditPresenter
import app.creator.tools.view.GameRefreshView
import app.ui.binding.EditGameBinding
import app.room.data.game.role.RoleInfo
import app.room.data.game.tag.GameAuthor
import app.room.data.game.tag.GameTag
import app.chat.helper.LogUtil
import app.chat.helper.getResString
import app.chat.helper.showFragmentToastText

/**
 * @Description 文本输入弹窗
 */
class GameInputDialog : BaseMvpFragment<EasyDunAuditPresenter, GameRefreshView>(), GameRefreshView {


    /**
     * Inflated on first access, which is the inflateContentView call.
     */
    private val mBinding by lazy { EditGameBinding.inflate(layoutInflater) }
    /**
     * Stays empty if the argument is missing. In that case confirm matches no branch and does
     * nothing, and the hint falls back to the role message.
     */
    private var editType = ""
    /**
     * Defaults to 0 when absent. It is used only when an identity edit is logged as RoleInfo.
     */
    private var editPosition = 0
    /**
     * Written by postAudit and read by refresh, so the callback works on the text that was
     * submitted even if the field has changed since.
     */
    private var auditedText = ""

    override fun getViewClass(): Class<GameRefreshView> {
        return GameRefreshView::class.java
    }

    override fun getPresenterClass(): Class<EasyDunAuditPresenter> {
        return EasyDunAuditPresenter::class.java
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            editType = bundle.getString("type_edit") ?: ""
            editPosition = bundle.getInt("bundle_role_edit_position", 0)
        }
    }

    private fun bindClickListeners() {
        mBinding.editGameConfirmTxt.setOnClickListener {
            val text = mBinding.editGameContentEdt.getEditTextContent()
            // Empty text shows the type's toast and returns early, so the dialog stays open.
            when (editType) {
                "type_edit_identity" -> {
                    if (TextUtils.isEmpty(text)) {
                        showFragmentToastText(R.string.id_least_one_role.getResString())
                        return@setOnClickListener
                    }
                    postAudit(text)
                }
                "type_add_game_tag" -> {
                    if (TextUtils.isEmpty(text)) {
                        showFragmentToastText(R.string.id_least_one_tag.getResString())
                        return@setOnClickListener
                    }
                    postAudit(text)
                }
                "type_add_game_author" -> {
                    if (TextUtils.isEmpty(text)) {
                        showFragmentToastText(R.string.id_least_one_author.getResString())
                        return@setOnClickListener
                    }
                    // The author type is logged straight away without the audit round trip, so
                    // refresh never runs for it.
                    LogUtil.log(GameAuthor(text))
                    dismiss()
                }
            }
        }
    }

    private fun setupInputHint() {
        val contentDd = mBinding.editGameContentEdt
        // The hint resource is the same message the empty-text toast uses for that type.
        val textResId = when (editType) {
            "type_edit_identity" -> R.string.id_least_one_role
            "type_add_game_tag" -> R.string.id_least_one_tag
            "type_add_game_author" -> {
                // For authors, the field is switched to digits only and setEditTextLimit is called
                // with 0.
                contentDd.getEditTextView().inputType = InputType.TYPE_CLASS_NUMBER
                contentDd.setEditTextLimit(0)
                R.string.id_least_one_author
            }
            else -> R.string.id_least_one_role
        }
        contentDd.setEditTextHint(textResId)
        // Opens the keyboard on the field at once, so the user can type without tapping it first.
        showKeyboard(contentDd)
        contentDd.requestFocus()
    }


    /**
     * Uses the text passed to postAudit, not the field, so the text that was audited is what gets
     * logged.
     */
    override fun refresh() {
        val text = auditedText
        // The author type never reaches this point because it does not call postAudit. Any other
        // type just dismisses.
        when (editType) {
            "type_add_game_tag" -> LogUtil.log(GameTag(text))
            "type_edit_identity" -> LogUtil.log(RoleInfo(editPosition, text))
        }
        dismiss()
    }

    /**
     * Stores the text before the request so refresh can read it. The request carries one entry of
     * kind "CREATOR_TEXT".
     */
    private fun postAudit(text: String) {
        auditedText = text
        val bean = RequestEasyDunAuditBean()
        bean.request_body_list.add(EasyDunAuditBean("CREATOR_TEXT", text))
        presenter.postEasyDunAudit(bean)
    }

    override fun dismiss() {
        // Hides the keyboard before the window goes away, for every dismiss path including the
        // confirm and refresh paths.
        hideKeyboard(mBinding.editGameContentEdt)
        super.dismiss()
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View? =
        mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // setupInputHint needs editType, which readArguments has just set.
        setupInputHint()
        bindClickListeners()
    }

    override fun adjustLayoutParams(windowLayoutParams: WindowManager.LayoutParams) {
        super.adjustLayoutParams(windowLayoutParams)
        // The dialog sits at the bottom of the screen, next to the keyboard that setupInputHint
        // opens.
        windowLayoutParams.gravity = Gravity.BOTTOM
    }
}
