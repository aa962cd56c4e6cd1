/*
 * Shows a bottom-sheet list of game roles grouped by identity, lets the user pick them by hand or
 * at random, and submits the pick through the presenter. onViewCreated reads the BloodInfo
 * argument and finds the count config whose total matches the free seats. It then adds count chips
 * and one row per identity, each with its own RoleAdapter. Tapping a role flips its isSelected
 * flag and updates both the shared selectedRoles list and that row's own list. The random button
 * resets every row and reruns the Runnable stored in each row's tag. Confirm passes the lists to
 * RoleSelectViewModel and calls submitRoles, and the presenter's answer arrives in showRole.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.blood.BloodGameManager
import app.blood.BloodIconIds
import app.chat.helper.createItemDecoration
import app.chat.helper.showErrorToast
import app.chat.helper.showFragmentToastText
import app.fragment.BaseMvpFragment
import app.game.blood.model.RoleSelectViewModel
import app.game.blood.presenter.RoleConfirmPresenter
import app.game.rolepreview.RolePreviewDialog
import app.im.notify.LantaRenManager
import app.ui.binding.AffectRolesBinding as DialogAllotRolesBinding
import app.ui.binding.RoleListBinding as IncludeAllotRolesBinding
import app.voice.room.game.view.BloodRoleView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean
import cn.seltarel.venus.bean.creator.game.PeopleCountConfigBean
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.bean.room.BloodInfo
import cn.seltarel.venus.bean.room.MikeRole
import cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter.RoleAdapter

class AllotRolesDialog : BaseMvpFragment<RoleConfirmPresenter, BloodRoleView>(), BloodRoleView {
    companion object {
        fun show(
            activity: FragmentActivity, bloodInfo: BloodInfo?, gameId: Long
        ) {
            // Nothing is shown when bloodInfo is null or the activity is not resumed. The "object"
            // and "id" keys written here are read back in onViewCreated, submitRoles and showRole.
            if (bloodInfo != null && activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                AllotRolesDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("object", bloodInfo)
                        putLong("id", gameId)
                    }
                }.show(activity.supportFragmentManager, AllotRolesDialog::class.java.name)
            }
        }
    }

    /**
     * Assigned in onCreate, which runs before the view exists. inflateContentView only returns its
     * root, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mDialogAllotBinding: DialogAllotRolesBinding

    /**
     * 所有选中的角色列表
     */
    private val selectedRoles = mutableListOf<GameRoleInfoBean>()

    /**
     * 全部角色
     */
    private val allRoles = mutableListOf<GameRoleInfoBean>()

    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return mDialogAllotBinding.root
    }

    override fun getTheme() = R.style.Voice_BottomSheetDialog

    override fun getPresenterClass() = RoleConfirmPresenter::class.java

    override fun getViewClass() = BloodRoleView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialogAllotBinding = DialogAllotRolesBinding.inflate(layoutInflater)
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        params.apply {
            gravity = Gravity.BOTTOM
            // For example, a screen 2000 px tall gives a sheet 1700 px tall.
            height = (0.85 * resources.displayMetrics.heightPixels).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a BloodInfo the method returns early, so no rows or listeners are set up.
        val bloodInfo =
            arguments?.getParcelable<BloodInfo>("object") ?: return

        //当前房间的人数 - 1
        val currentUserMax = LantaRenManager.getAvailableSeatCount() - 1

        mDialogAllotBinding.configTitleTv.text = getString(R.string.game_config_select_title, currentUserMax)

        // Takes the first config whose game_number_sum equals currentUserMax and whose enable_type
        // is 1. If none matches it stays null, and then the random button is disabled and no row
        // gets a TagBean.
        var peopleCountConfigs: List<PeopleCountConfigBean>? = null
        for (scopeConfig in bloodInfo.game_number_config_dto_list) {
            if (scopeConfig.game_number_sum == currentUserMax
                && scopeConfig.enable_type == 1
            ) {
                peopleCountConfigs = scopeConfig.count_config_dto_list
                break
            }
        }

        showPeopleCounts(peopleCountConfigs)
        addIdentityRoleViews(bloodInfo.role_vo_list, peopleCountConfigs)

        if (peopleCountConfigs != null) {
            mDialogAllotBinding.randomRoles.setOnClickListener {
                resetRoleSelection()
                renderAffectRoles()
            }
        } else mDialogAllotBinding.randomRoles.isEnabled = false

        // Scoped to this fragment, so showRole gets the same instance. The observer casts every
        // value to Int, and a positive value reruns submitRoles, which checks again for roles
        // still lacking a fake role.
        val callback = ViewModelProvider(this).get(RoleSelectViewModel::class.java)
            .apply {
                resultLiveData.observe(this@AllotRolesDialog, object : Observer<Any?> {
                    override fun onChanged(data: Any?) {
                        data as Int
                        if (data > 0) {
                            submitRoles()
                        }
                    }
                })
            }



        mDialogAllotBinding.confirmButton.setOnClickListener {
            // Only the total is checked: between 1 and currentUserMax roles. With currentUserMax
            // 8, nine picks show the toast.
            if (selectedRoles.isNotEmpty() && selectedRoles.size <= currentUserMax) {

                // The view model receives the lists before submitRoles runs, which may stop early
                // and open FakeRoleDialog.
                callback.setRoles(
                    allRoles,
                    selectedRoles
                )
                /**
                 * 提交角色
                 */
                submitRoles()
            } else {
                showFragmentToastText(
                    this@AllotRolesDialog,
                    "每个身份数量需满足推荐配置才能分发角色哦"
                )
            }
        }

        mDialogAllotBinding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    /**
     * With no config, a single red chip is shown. Otherwise each config adds a chip reading count
     * followed by identity_name, for example 2 and a name N gives "2N", coloured by its index.
     */
    private fun showPeopleCounts(peopleCountConfigs: List<PeopleCountConfigBean>?) {
        if (peopleCountConfigs.isNullOrEmpty()) {
            val unsupported = createPeopleCountView(
                "不支持该人数", R.color.app_red_10
            )
            mDialogAllotBinding.peopleCountFb.addView(unsupported)
        } else peopleCountConfigs.forEach {
            val peopleCount = createPeopleCountView(
                it.count.toString() + it.identity_name,
                BloodIconIds.textAt(it.index)
            )
            mDialogAllotBinding.peopleCountFb.addView(
                peopleCount
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        /**
         * 把已选中的置为false
         */
        allRoles.forEach {
            it.isSelected = false
        }
    }


    private fun setAffectText(
        identityTitle: String, roles: List<GameRoleInfoBean>, titleTv: TextView
    ) {
        // For example, a title T with 3 roles shows "T(3)", and with none it shows plain "T".
        titleTv.text = if (roles.isEmpty()) identityTitle
        else "${identityTitle}(${roles.size})"
    }

    private fun createPeopleCountView(name: String, colorResId: Int): View {
        // The parent is passed only for its layout params and attachToRoot is false, so the caller
        // must add the view itself.
        return layoutInflater.inflate(
            R.layout.game_item_blood_people_count,
            mDialogAllotBinding.peopleCountFb,
            false
        ).apply {
            findViewById<TextView>(R.id.nameTv).apply {
                text = name
                setTextColor(ContextCompat.getColor(requireContext(), colorResId))
            }
        }
    }


    /**
     * 随机选中角色
     */
    private fun selectRandomRoles(
        identityRoleInfoBeans: List<GameRoleInfoBean>,
        roleInfoBeans: MutableList<GameRoleInfoBean>,
        count: Int
    ) {
        // A count of zero or less leaves the row list as it was. Otherwise the row list is cleared
        // and a shuffled copy is cut to count, which gives fewer roles if the identity has fewer.
        // The result is added to both the row list and selectedRoles.
        if (count > 0) {
            roleInfoBeans.clear()
            val randomRoles: List<GameRoleInfoBean> = identityRoleInfoBeans.shuffled().take(count)
            randomRoles.forEach {
                it.isSelected = true
            }
            roleInfoBeans.addAll(randomRoles)
            selectedRoles.addAll(randomRoles)
        }
    }

    override fun showRole(data: Result<Any?>) {
        when {
            data.isSuccess -> {
                data.onSuccess {
                    // The success value is cast unchecked to List<MikeRole>. Fake roles are
                    // cleared in the view model, then the roles and progress 2 are saved for the
                    // game id (0 if the argument is missing) before the dialog closes.
                    val roles = it as List<MikeRole>
                    ViewModelProvider(this).get(RoleSelectViewModel::class.java).clearFakeRoles()
                    BloodGameManager.saveMikeRoles(roles)

                    BloodGameManager.saveProgress(arguments?.getLong("id") ?: 0L, 2)
                    dismiss()
                }
            }
            else -> {
                showErrorToast(data.exceptionOrNull())
            }
        }
    }

    private fun submitRoles() {
        // Roles are scanned in the order they were picked. The first one with config_fake_role 1
        // and no fake_role opens FakeRoleDialog.
        selectedRoles.forEach { roleInfoBean ->
            if (roleInfoBean.config_fake_role == 1 && roleInfoBean.fake_role == null) {
                FakeRoleDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("object", roleInfoBean)
                    }
                }.show(childFragmentManager, FakeRoleDialog::class.java.name)

                // forEach is inline, so this return leaves submitRoles itself and the presenter is
                // not called. Confirming goes ahead only once no picked role needs a fake role.
                return
            }
        }
        presenter.confirmRoles(
            arguments?.getLong("id") ?: 0L,
            selectedRoles
        )
    }

    fun renderAffectRoles() {
        val influenceRoles = getInfluenceRoles()
        mDialogAllotBinding.affectRolesView.apply {
            if (influenceRoles.isNotEmpty()) {
                isVisible = true
                // The listener is attached once and reads getInfluenceRoles again on each click,
                // so it reflects the current pick rather than the list at attach time.
                if (!hasOnClickListeners()) {
                    setOnClickListener {
                        getInfluenceRoles().takeIf { it.isNotEmpty() }?.let {
                            AffectRolesDialog().apply {
                                arguments = bundleOf("object" to it)
                            }.show(childFragmentManager, AffectRolesDialog::class.java.name)
                        }
                    }
                }
            } else isVisible = false
        }

        if (influenceRoles.isNotEmpty()) {
            StringBuilder().apply {
                influenceRoles.forEach {
                    append(it.role_name)
                    append("、")
                }
                // Removes the trailing separator. For example, names A and B build "A、B、", which
                // becomes "A、B".
                deleteCharAt(length - 1)
                mDialogAllotBinding.affectTv.text = getString(
                    R.string.game_affect_role_title, this
                )
            }
        } else mDialogAllotBinding.affectTv.text = ""
    }

    /**
     * 返回已选角色中配置了影响角色的角色
     */
    private fun getInfluenceRoles(): MutableList<GameRoleInfoBean> {
        // A new list is built on every call, keeping the order of selectedRoles.
        val influenceRoles = mutableListOf<GameRoleInfoBean>()
        selectedRoles
            .forEach { roleInfoBean ->
                if (!roleInfoBean.influence_role_config.isNullOrEmpty()) {
                    influenceRoles.add(roleInfoBean)
                }
            }

        return influenceRoles
    }

    private fun resetRoleSelection() {
        selectedRoles.forEach {
            it.isSelected = false
        }
        // Flags are cleared first so roles that the random pass does not pick again show as
        // unselected.
        selectedRoles.clear()
        /**
         * 剩下的重置角色身份的分配以及选中状态
         */
        for (i in 0..<mDialogAllotBinding.rolesParent.childCount) {
            val itemView = mDialogAllotBinding.rolesParent.getChildAt(i)
            (itemView.tag as? TagBean)?.randomRunnable?.run()
            itemView.findViewById<RecyclerView>(R.id.roleList)?.apply {
                // Flags were changed outside the adapter, so each row's whole list must be
                // redrawn.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Stored as a row's view tag. The Runnable rerolls that row, and selectList is the same list
     * instance that the row's click listener edits.
     */
    data class TagBean(
        val randomRunnable: Runnable,
        val selectList: MutableList<GameRoleInfoBean>
    )

    /**
     * 添加不同的身份的角色view
     * peopleCountConfigs 不为空时说明分配个数确定，可以拿出来填充身份文字
     */
    private fun addIdentityRoleViews(
        identityRoleInfoBeans: List<GameTempIdentityBean>,
        peopleCountConfigs: List<PeopleCountConfigBean>?
    ) {
        /**
         * The index pairs each identity with peopleCountConfigs[index], so the configs must follow
         * the identity order and cover every index, or the random Runnable throws.
         */
        identityRoleInfoBeans.forEachIndexed { index, identityRoleInfoBean ->
            val itemView = layoutInflater.inflate(
                R.layout.include_allot_roles,
                mDialogAllotBinding.rolesParent,
                false
            )
            val selectList = mutableListOf<GameRoleInfoBean>()
            val binding = IncludeAllotRolesBinding.bind(itemView)
            val roleTitle = identityRoleInfoBean.identity_name

            if (peopleCountConfigs != null) {
                itemView.tag = TagBean(Runnable {
                    identityRoleInfoBean
                        .game_role_info_dto_list?.let {
                            selectRandomRoles(
                                identityRoleInfoBeans = it,
                                roleInfoBeans = selectList,
                                count = peopleCountConfigs[index].count
                            )

                            /**
                             * 把单项身份是否被选择文字进行渲染
                             */
                            setAffectText(
                                roleTitle,
                                selectList,
                                binding.rolesTitleTv
                            )
                        }

                }, selectList)
            }

            binding.rolesTitleTv.text = roleTitle
            binding.roleList.apply {
                addItemDecoration(
                    createItemDecoration(
                        requireContext(),
                        5
                    )
                )

                val roleAdapter = RoleAdapter(
                    null,
                    identityRoleInfoBean
                        .game_role_info_dto_list
                ).apply {
                    // Flipping the flag and adding or removing the role keep the shared list and
                    // the row list in step. The title count and the affect list are then
                    // refreshed.
                    setOnItemClickListener { adapter, view, position ->
                        val roleInfoBean = adapter.getItem(position) as GameRoleInfoBean
                        roleInfoBean.isSelected = !roleInfoBean.isSelected
                        adapter.notifyItemChanged(position)
                        if (roleInfoBean.isSelected) {
                            //增加
                            selectedRoles.add(roleInfoBean)
                            selectList.add(roleInfoBean)
                        } else {
                            //减少
                            selectedRoles.remove(roleInfoBean)
                            selectList.remove(roleInfoBean)
                        }
                        setAffectText(roleTitle, selectList, binding.rolesTitleTv)
                        renderAffectRoles()
                    }
                    // Returning true consumes the long press, so the preview opens without
                    // toggling the role.
                    setOnItemLongClickListener { adapter, view, position ->
                        (adapter.getItem(position) as? GameRoleInfoBean)?.let {
                            RolePreviewDialog.show(
                                this@AllotRolesDialog.requireActivity(), it
                            )
                        }
                        return@setOnItemLongClickListener true
                    }
                }

                // With no item animator, notifyItemChanged redraws the role without the default
                // change animation.
                itemAnimator = null
                adapter = roleAdapter
            }

            mDialogAllotBinding.rolesParent.addView(itemView)
            // A null role list adds nothing here and leaves the adapter empty.
            identityRoleInfoBean.game_role_info_dto_list?.let {
                allRoles.addAll(it)
            }
        }
    }
}
