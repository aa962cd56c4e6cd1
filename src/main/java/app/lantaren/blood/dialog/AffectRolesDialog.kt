/*
 * Shows a centered dialog that lists the roles passed in the fragment arguments under the key
 * "object". Each role becomes one TextView line reading "name: influence config", with the name
 * and colon in white and the rest in the white_two color. If the list is missing or empty, the
 * dialog closes at once. The only button closes it. On view teardown, the view cache is cleared
 * after the base class runs.
 */
package app.lantaren.blood.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.BaseDialogFragment
import app.ui.binding.RoleHeaderBinding as DialogAffectRoleBinding
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

class AffectRolesDialog : BaseDialogFragment() {
    /**
     * Assigned in inflateContentView, so it is only usable once the content view has been
     * inflated; onViewCreated relies on that order.
     */
    lateinit var mAffectRolesBinding: DialogAffectRoleBinding

    private var viewCache: HashMap<*, *>? = null

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        mAffectRolesBinding = DialogAffectRoleBinding.inflate(inflater)
        return mAffectRolesBinding.root
    }

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        super.adjustLayoutParams(attributes)
        // Set after the super call so that centering overrides whatever gravity the base class
        // chose.
        attributes.gravity = Gravity.CENTER
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mTabBeans = arguments?.getParcelableArrayList<GameRoleInfoBean>("object")

        // A null or empty list returns before any rows or the button listener are set up.
        if (mTabBeans.isNullOrEmpty()) {
            dismiss()
            return
        }

        for (i in mTabBeans) {
            val textView = TextView(requireContext())
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_two))
            // For role_name "Imp", the text is "Imp: x" and the span covers indices 0 to 4,
            // exclusive, which is "Imp:", so only the name and colon turn white.
            val ss1 = SpannableString("${i.role_name}: ${i.influence_role_config}")
            // 角色名及冒号显示为白色
            ss1.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                (i.role_name.length + 1),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            textView.text = ss1
            // Each row fills the container width and wraps its height, so the rows stack in
            // rolesList in list order.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            mAffectRolesBinding.rolesList.addView(textView, layoutParams)
        }

        // The button does nothing but close the dialog.
        mAffectRolesBinding.buttonView.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown; clearViewCache does nothing while viewCache is null.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
