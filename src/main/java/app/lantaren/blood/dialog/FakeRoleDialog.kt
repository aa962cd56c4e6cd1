/*
 * Lets the player pick a role to disguise as. The role being disguised arrives as the "object"
 * argument. The choosable roles and the assignment live in a RoleSelectViewModel scoped to the
 * parent fragment, so this dialog closes at once unless it is shown as a child fragment. Tapping
 * list items keeps one selection. Confirm hands the pair to the view model, and cancel clears its
 * fake roles.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.chat.helper.createItemDecoration
import app.chat.helper.showFragmentToastText
import app.dialog.BaseDialogFragment
import app.game.blood.model.RoleSelectViewModel
import app.ui.binding.RoleSelectBinding as DialogFakeRoleBinding
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter.RoleAdapter

//选择角色去冒充
class FakeRoleDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView before onViewCreated reads it.
     */
    lateinit var mFakeRoleBinding: DialogFakeRoleBinding

    /* 可用角色 */
    private var viewModel: RoleSelectViewModel? = null

    /* 选择要冒充的角色 */
    private var selectedRole: GameRoleInfoBean? = null

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.gravity = Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogFakeRoleBinding.inflate(inflater)
        this.mFakeRoleBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps cannot close the dialog, so only the cancel and confirm
        // buttons end it.
        isCancelable = false

        parentFragment?.let {
            viewModel = ViewModelProvider(it).get(RoleSelectViewModel::class.java)
        }

        val role = arguments?.getParcelable<GameRoleInfoBean>("object")
        //缺少角色参数或 ViewModel 时直接关闭
        if (role == null || viewModel == null) {
            dismiss()
            return
        }

        // The role name is coloured with R.color.orange_FC9A02 at its first occurrence in the
        // formatted title.
        val text = getString(R.string.fake_role_title, role!!.role_name)
        val spannableString = SpannableString(text)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.orange_FC9A02))
        val start = spannableString.indexOf(role.role_name)
        spannableString.setSpan(colorSpan, start, start + role.role_name.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        mFakeRoleBinding.fakeTitleTv.text = spannableString

        val roleAdapter: RoleAdapter = RoleAdapter(R.drawable.item_role_select, viewModel?.getAvailableRoles()?.toMutableList())

        // Keeps a single selection: the tapped item is flagged, the previous one is unflagged, and
        // the whole list is redrawn. Tapping the item that is already selected changes nothing, so
        // a choice can only be replaced by picking another item.
        roleAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as GameRoleInfoBean
            if (item != selectedRole) {
                item.isSelected = true
                selectedRole?.isSelected = false
                selectedRole = item
                adapter.notifyDataSetChanged()
            }
        }
        mFakeRoleBinding.rolesList.adapter = roleAdapter
        mFakeRoleBinding.rolesList.animation = null
        mFakeRoleBinding.rolesList.addItemDecoration(createItemDecoration(requireContext(), 5))
        mFakeRoleBinding.tvCancel.setOnClickListener {
            // Cancelling drops whatever fake roles the view model holds, not just the pending
            // choice made in this dialog.
            viewModel?.clearFakeRoles()
            selectedRole?.isSelected = false
            dismiss()
        }
        mFakeRoleBinding.tvConfirm.setOnClickListener {
            // With nothing selected, a toast is shown and the dialog stays open. Otherwise the
            // flag is cleared and the argument role is paired with the chosen one.
            selectedRole?.let { new ->
                new.isSelected = false
                viewModel?.assignFakeRole(role, new)
                dismiss()
            } ?: showFragmentToastText("")
        }
    }
}
