/*
 * Shows a centered, read-only card for one game role passed in the arguments. It sets a background
 * chosen from the role's identity, a two-part colored title, an avatar loaded from the role's
 * icon, and three info rows for camp, identity and skill description. The only control is a close
 * button. The Launcher companion is the entry point: it first dismisses any preview already shown
 * under the same tag and then shows a new one only while the activity is resumed.
 */
package app.game.rolepreview

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.autoclear.AutoClearValues
import app.chat.helper.getAppColor
import app.chat.helper.getResString
import app.dialog.BaseDialogFragment
import app.game.data.GameDataManager
import app.image.GlobalConfig
import app.core.common.span.SpanBuilder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import app.ui.binding.RolePreviewBinding as DialogGameRolePreviewBinding
import app.ui.binding.RoleInfoBinding as ItemGameRolePreviewInfoBinding

class RolePreviewDialog : BaseDialogFragment() {

    private val binding: DialogGameRolePreviewBinding by AutoClearValues.autoCleared {
        DialogGameRolePreviewBinding.inflate(layoutInflater)
    }
    /**
     * Null when the arguments lack the role; every field read below then falls back to an empty
     * string, or to the default background and camp.
     */
    private var roleInfo: GameRoleInfoBean? = null

    override fun inflateContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()
        fillRoleInfo()
        bindListeners()
    }

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        super.adjustLayoutParams(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun loadArguments() {
        arguments?.run {
            roleInfo = getParcelable("bundle_game_role")
        }
    }

    private fun fillRoleInfo() {
        binding.rolePreviewIv.setBackgroundResource(roleBackgroundRes(roleInfo?.belong_identity.orEmpty()))
        // The prefix string and the role name are appended separately, each followed by its own
        // setColor call, then built into one styled text.
        binding.rolePreviewNameTxt.text = SpanBuilder().run {
            append(getResString(R.string.string_role_preview_title))
            setColor(getAppColor(R.color.text_gold_default_light))
            append(roleInfo?.role_name.orEmpty())
            setColor(getAppColor(R.color.colorPrimary))
            build()
        }
        GlobalConfig.getInstance().loadUrlDefault(
            binding.rolePreviewAvatarIv.context,
            binding.rolePreviewAvatarIv,
            roleInfo?.role_icon
        )
        addInfoRow(
            getResString(R.string.string_role_preview_info_title_camp),
            getResString(if (TextUtils.equals(roleInfo?.camp_label_enum, "GOOD")) R.string.string_role_preview_info_camp_good else R.string.string_role_preview_info_camp_bad)
        )
        addInfoRow(
            getResString(R.string.string_role_preview_info_title_identity),
            roleInfo?.belong_identity.orEmpty()
        )
        addInfoRow(
            getResString(R.string.string_role_preview_info_title_desc),
            roleInfo?.skill_desc.orEmpty()
        )
    }

    // Picks the background by the identity's position in the template identity list.
    private fun roleBackgroundRes(identity: String): Int {
        // indexOf gives -1 for an empty or unknown identity, so that case falls to the else
        // branch; with a matching name at index 2 the result is role_preview_wolf.
        return when (GameDataManager.getTempIdentityNames().indexOf(identity)) {
            0 -> R.mipmap.role_preview_god
            1 -> R.mipmap.role_preview_villager
            2 -> R.mipmap.role_preview_wolf
            3 -> R.mipmap.role_preview_third
            else -> R.mipmap.role_preview_god
        }
    }

    private fun addInfoRow(title: String, desc: String) {
        // Inflated without a parent and added by hand, so rows appear in call order: camp,
        // identity, description.
        ItemGameRolePreviewInfoBinding.inflate(layoutInflater, null, false).run {
            roleTitleTxt.text = title
            roleDescTxt.text = desc
            binding.rolePreviewInfoLl.addView(root)
        }
    }

    private fun bindListeners() {
        binding.rolePreviewCancelIv.setOnClickListener {
            dismiss()
        }
    }

    companion object Launcher {
        fun show(
            activity: FragmentActivity,
            role: GameRoleInfoBean
        ) {
            val manager = activity.supportFragmentManager
            // The class name is both the lookup tag and the show tag, so at most one preview comes
            // from this launcher at a time.
            val previous = manager.findFragmentByTag(RolePreviewDialog::class.java.name)
            if (previous is RolePreviewDialog) {
                // Allows state loss so dismissing the old dialog cannot fail after state has been
                // saved.
                previous.dismissAllowingStateLoss()
            }
            activity.lifecycle.run {
                // When the activity is not resumed the old preview is still dismissed, but no new
                // one is shown and the request is dropped.
                if (currentState == Lifecycle.State.RESUMED) {
                    RolePreviewDialog().apply {
                        arguments = bundleOf("bundle_game_role" to role)
                    }.show(manager, RolePreviewDialog::class.java.name)
                }
            }
        }
    }
}
