/*
 * Shows a centred explanation dialog whose title and body are picked by a hint type read from the
 * arguments. Once the view exists, onViewCreated fills the text and then wires the button that
 * closes the dialog. The single binding backs the content view and every text update.
 */
package app.game.rolepreview

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.dialog.BaseDialogFragment
import cn.seltarel.venus.R
import app.ui.binding.HintDialogBinding as DialogGameCommHintBinding
import app.autoclear.AutoClearValues
import app.chat.helper.getResString

/**
 * @Description 说明弹窗
 */
class GameHintDialog : BaseDialogFragment() {

    /**
     * The binding comes from the inflate lambda given to AutoClearValues.create, and
     * inflateContentView returns its root as the dialog content.
     */
    private val mBinding: DialogGameCommHintBinding by AutoClearValues.create { DialogGameCommHintBinding.inflate(layoutInflater) }

    private fun bindListeners() {
        mBinding.run {
            hintKnowTxt.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setupHint() {
        // If no arguments were set, nothing is written and the text views keep whatever their
        // layout defines.
        arguments?.let { bundle ->
            val (title, hint) = parseHint(bundle)
            mBinding.run {
                hintTitleTxt.text = title
                hintDescTxt.text = hint
                // Lets a body longer than the text view's visible height scroll inside the view.
                hintDescTxt.movementMethod = ScrollingMovementMethod.getInstance()
            }
        }
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View? =
        mBinding.root

    /**
     * Maps the "bundle_hint_dialog" value to a title and body taken from string resources. Only
     * "type_game_introduce" takes its body from the bundle, under "bundle_game_introduce", and
     * gets an empty body when that key is absent. A missing or unknown type yields two empty
     * strings, so the dialog opens blank.
     */
    private fun parseHint(bundle: Bundle): Pair<String, String> =
        when (bundle.getString("bundle_hint_dialog")) {
            "type_game_role" -> Pair(
                R.string.id_role_tag.getResString(),
                R.string.id_role_edit_identity_hint_txt.getResString()
            )
            "type_game_introduce" -> Pair(
                R.string.id_creator_create_role_name_tip.getResString(),
                bundle.getString("bundle_game_introduce").orEmpty()
            )
            "type_creator_history_help" -> Pair(
                R.string.published_record_title.getResString(),
                R.string.published_record_hint.getResString()
            )
            "type_game_role_fake" -> Pair(
                R.string.id_hint_is_fake.getResString(),
                R.string.id_fake_role_edit_identity_hint_txt.getResString()
            )
            "type_game_role_skill" -> Pair(
                R.string.id_role_skill.getResString(),
                R.string.id_ability_edit_identity_hint_txt.getResString()
            )
            "type_game_people_config" -> Pair(
                R.string.id_human_number_config.getResString(),
                R.string.id_creator_config_hint.getResString()
            )
            else -> Pair("", "")
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHint()
        bindListeners()
    }

    override fun adjustLayoutParams(windowLayoutParams: WindowManager.LayoutParams) {
        super.adjustLayoutParams(windowLayoutParams)
        // Centres the window, in contrast to the bottom placement used by the other dialogs here.
        windowLayoutParams.gravity = Gravity.CENTER
    }
}
