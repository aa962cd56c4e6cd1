/*
 * Bottom sheet, 90% of screen height, for creating or editing one game role: its avatar, name and
 * skill text, plus advanced options for an affected-role limit and a fake-role flag. initData
 * reads the arguments, sets the title, makes sure roleInfo exists and copies it into the views.
 * Text watchers and the avatar event keep the save button's selected look in step with
 * isSaveEnabled. Saving checks the inputs, builds a fresh GameRoleInfoBean into roleInfo and sends
 * its icon, name and skill to the presenter for audit. When refresh is called, the stored roleInfo
 * goes out as a RoleConfig with the edit position and operator type, and the dialog closes.
 */
package game.role.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.os.bundleOf
import app.autoclear.AutoClearValues.create
import app.chat.helper.LogUtil
import app.chat.helper.getResString
import app.chat.helper.showFragmentToastText
import app.creator.center.presenter.EasyDunAuditPresenter
import app.creator.tools.view.GameRefreshView
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import app.fragment.BaseMvpFragment
import app.game.data.GameDataManager
import app.game.rolepreview.GameHintDialog
import app.game.rolepreview.GameOfficialDialog
import app.game.rolepreview.RolePreviewDialog
import app.image.GlobalConfig
import app.room.data.game.role.RoleAvatar
import app.room.data.game.role.RoleConfig
import app.text.SimpleTextWatcher
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.comm.EasyDunAuditBean
import cn.seltarel.venus.bean.creator.comm.RequestEasyDunAuditBean
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import app.ui.binding.CreateRoleBinding as DialogGameNewCreateRoleBinding

class CreateRoleDialog : BaseMvpFragment<EasyDunAuditPresenter, GameRefreshView>(), GameRefreshView {

    private val mBinding: DialogGameNewCreateRoleBinding by create { DialogGameNewCreateRoleBinding.inflate(layoutInflater) }

    /**
     * Avatar URL or path used by save and preview. It is seeded from the passed role's role_icon
     * and replaced by each RoleAvatar event. An empty value means there is no avatar, which blocks
     * saving.
     */
    private var roleIconUrl: String = ""

    /**
     * 点击创建或编辑的身份 [new_create] 新建, [modify] 编辑
     */
    private var operatorType: String = ""
    /**
     * Read from the arguments and used only in the RoleConfig that refresh builds.
     */
    private var modifyRolePosition = 0

    // 身份 position 索引
    private var identityPosition = 0

    // 角色配置信息
    private var roleInfo: GameRoleInfoBean? = null

    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        initData()
        bindListeners()
        LogUtil.logError(this)
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)

        params.gravity = Gravity.BOTTOM
        // Set after the base call so these values override it. The height is 90% of the screen,
        // e.g. a 2000 px tall screen gives 1800 px.
        params.height = (resources.displayMetrics.heightPixels * 0.90).toInt()
    }

    /**
     * 读取从身份过来的传参
     */
    private fun readArguments() {
        arguments?.let {
            // Missing keys fall back to position 0 and "new_create". With no arguments at all,
            // operatorType stays empty and the title shows the create text.
            identityPosition = it.getInt("bundle_game_identity_position", 0)
            modifyRolePosition = it.getInt("bundle_modify_role_position", 0)
            operatorType = it.getString("type_operator_role", "new_create")
            roleInfo = it.getParcelable("bundle_modify_role_info")
            // An edited role keeps its icon. A new role starts with none, so save stays off until
            // an avatar arrives.
            roleIconUrl = roleInfo?.role_icon ?: ""
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // 读取
        readArguments()
        // 顶部标题
        updateTitle()
        // 初始化角色配置
        initRoleInfo()
        // 角色数据
        fillRoleInfo()
    }

    /**
     * 绑定事件
     */
    private fun bindListeners() {
        mBinding.apply {
            createClosedIv.setOnClickListener { dismiss() }
            createPreviewTxt.setOnClickListener { launchRoleEditor() }
            createRoleAvatarIv.setOnClickListener { openAvatarDialog() }
            createReUploadTxt.setOnClickListener { openAvatarDialog() }
            createAdvancedSettingIv.setOnClickListener { toggleAdvanced(it) }
            // The save listener gets the binding and this dialog so it can run the same checks and
            // then call submitRole.
            createSaveRoleTxt.setOnClickListener(RoleSaveClickListener(mBinding, this@CreateRoleDialog))

            createTitleAffectRoleIv.setOnClickListener { showHintDialog("type_game_role") }
            createTitleFakeRoleIv.setOnClickListener { showHintDialog("type_game_role_fake") }

            // Only name and skill are watched. The affected-role text is checked at save time
            // instead.
            watchText(createRoleNikeNameEdt.getEditTextView())
            watchText(createRoleSkillEdt.getEditTextView())
        }
    }

    /**
     * 保存点击事件
     */
    private class RoleSaveClickListener(
        private val binding: DialogGameNewCreateRoleBinding,
        private val dialog: CreateRoleDialog
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The save button's look comes from isSelected, not isEnabled, so clicks still arrive
            // when inputs are incomplete and are dropped here.
            if (!dialog.isSaveEnabled()) return

            // With the affected-role switch on, its text must be filled. With the switch off, the
            // text is ignored and submitRole stores an empty string.
            if (binding.createAffectRoleSwitch.isChecked && TextUtils.isEmpty(binding.createAffectRoleEdt.getEditTextContent())) {
                dialog.showFragmentToastText(dialog.getString(R.string.restriction_of_role_can_not_be_empty))
                return
            }

            // 关闭已打开的官方图片弹窗
            val officialFragment = dialog.activity?.supportFragmentManager?.fragments
            officialFragment?.forEach {
                if (it is GameOfficialDialog) it.dismiss()
            }

            dialog.submitRole()
        }
    }

    /**
     * 拼接角色的数据
     */
    private fun submitRole() {
        // Role type, introduction, identity and camp label are copied from the current roleInfo,
        // which for a new role holds the defaults from initRoleInfo. Everything else comes from
        // the views. The new bean replaces roleInfo before the audit, so refresh reports it.
        val gameRoleInfo = GameRoleInfoBean(
            role_icon = roleIconUrl,
            role_name = mBinding.createRoleNikeNameEdt.getEditTextContent(),
            role_type = roleInfo?.role_type ?: 0,
            role_introduction = roleInfo?.role_introduction ?: "",
            skill_desc = mBinding.createRoleSkillEdt.getEditTextContent(),
            influence_role_config = if (mBinding.createAffectRoleSwitch.isChecked) mBinding.createAffectRoleEdt.getEditTextContent() else "",
            belong_identity = roleInfo?.belong_identity ?: "",
            camp_label_enum = roleInfo?.camp_label_enum ?: "",
            config_fake_role = if (mBinding.createFakeRoleSwitch.isChecked) 1 else 0
        ).also { roleInfo = it }

        auditRole(gameRoleInfo)
    }

    /**
     * 创建新角色时赋值默认数据
     */
    private fun initRoleInfo() {
        if (roleInfo == null) {
            // getTempIdentity may return null, in which case identity and camp label stay empty.
            val roleType = GameDataManager.getTempIdentity(identityPosition)
            roleInfo = GameRoleInfoBean(
                belong_identity = roleType?.identity_name ?: "",
                camp_label_enum = roleType?.camp_label_enum ?: ""
            )
        }
    }

    /**
     * 打开头像选择
     */
    private fun openAvatarDialog() {
        val dialog = ChooseAvatarDialog()
        // The chosen avatar comes back as the RoleAvatar type that onGameRoleAvatarEvent takes.
        // ChooseAvatarDialog's album callback builds one from the picked path.
        dialog.show(requireActivity().supportFragmentManager, ChooseAvatarDialog::class.java.simpleName)
    }

    /**
     * 打开角色预览界面
     */
    private fun launchRoleEditor() {
        // Only icon, name and skill are written into roleInfo, in place, before the preview. The
        // switches and the affected-role text keep their stored values.
        roleInfo?.let {
            it.role_icon = roleIconUrl
            it.role_name = mBinding.createRoleNikeNameEdt.getEditTextContent()
            it.skill_desc = mBinding.createRoleSkillEdt.getEditTextContent()
            RolePreviewDialog.show(requireActivity(), it)
        }
    }

    /**
     * 点击 i 触发的弹窗
     */
    private fun showHintDialog(key: String) {
        GameHintDialog().run {
            arguments = bundleOf("bundle_hint_dialog" to key)
            show(requireActivity().supportFragmentManager, GameHintDialog::class.java.simpleName)
        }
    }

    /**
     * 更新顶部标题
     */
    private fun updateTitle() {
        // Only "modify" gives the edit title. "new_create", an empty value and anything else give
        // the create title.
        mBinding.createTitleTxt.text = when (operatorType) {
            "modify" -> getResString(R.string.creator_game_modify_role)
            "new_create" -> getResString(R.string.creator_game_create_role)
            else -> getResString(R.string.creator_game_create_role)
        }
    }

    /**
     * 头像赋值
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onGameRoleAvatarEvent(event: RoleAvatar?) {
        // Runs on the main thread as the Subscribe annotation sets. A null event is ignored;
        // otherwise the new image is shown and the save state is checked again.
        event?.let {
            roleIconUrl = it.imagePath
            hideErrorTip()
            GlobalConfig.getInstance().loadUrlDefault(requireContext(), mBinding.createRoleAvatarIv, roleIconUrl)
            updateSaveButton()
        }
    }

    /**
     * 填充角色信息
     */
    private fun fillRoleInfo() {
        roleInfo?.let { info ->
            if (!TextUtils.isEmpty(roleIconUrl)) {
                hideErrorTip()
                GlobalConfig.getInstance().loadUrlDefault(mBinding.createRoleAvatarIv.context, mBinding.createRoleAvatarIv, roleIconUrl)
            }
            mBinding.createRoleNikeNameEdt.setEditTextContent(info.role_name)
            mBinding.createRoleSkillEdt.setEditTextContent(info.skill_desc)
            mBinding.createAffectRoleEdt.setEditTextContent(info.influence_role_config ?: "")
            // The switch state follows the text: any non-empty affected-role config turns it on.
            mBinding.createAffectRoleSwitch.isChecked = !TextUtils.isEmpty(info.influence_role_config)
            mBinding.createFakeRoleSwitch.isChecked = info.config_fake_role != 0
            // The advanced options open when an affected-role config is present or
            // config_fake_role is exactly 1. For example, an empty config with flag 0 keeps them
            // hidden.
            mBinding.createAdvancedGroup.visibility = if (TextUtils.isEmpty(info.influence_role_config) && info.config_fake_role != 1) View.GONE else View.VISIBLE
            updateSaveButton()
        }
    }

    /**
     * 隐藏提示语句
     */
    private fun hideErrorTip() {
        if (mBinding.createReUploadTxt.visibility != View.VISIBLE) {
            mBinding.createReUploadTxt.visibility = View.GONE
        }
    }

    /**
     * 监听输入框的状态，是否可以保存
     */
    private fun watchText(editText: EditText?) {
        editText?.addTextChangedListener(object : SimpleTextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Only the after-change hook does any work; the other two overrides just call
                // through.
                updateSaveButton()
            }
        })
    }

    /**
     * 更新保存状态
     */
    private fun updateSaveButton() {
        mBinding.createSaveRoleTxt.isSelected = isSaveEnabled()
    }

    /**
     * 判断是否可以保存
     */
    private fun isSaveEnabled(): Boolean =
        mBinding.createRoleNikeNameEdt.getEditTextContent().isNotEmpty() &&
            mBinding.createRoleSkillEdt.getEditTextContent().isNotEmpty() &&
            !TextUtils.isEmpty(roleIconUrl)

    /**
     * 展开和收起
     */
    private fun toggleAdvanced(view: View) {
        view.isSelected = !view.isSelected
        // Each tap flips the toggle's selected state, and the advanced group's visibility follows
        // it.
        mBinding.createAdvancedGroup.visibility = if (view.isSelected) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        LogUtil.logInfo(this)
        super.onDestroyView()
    }


    /**
     * Callback from GameRefreshView. It sends the stored roleInfo, which after a save is the bean
     * built by submitRole, together with the edit position and operator type, then closes the
     * dialog.
     */
    override fun refresh() {
        // 发送角色配置事件
        LogUtil.log(RoleConfig(modifyRolePosition, operatorType, roleInfo))
        dismiss()
    }

    override fun getViewClass(): Class<GameRefreshView> = GameRefreshView::class.java

    override fun getPresenterClass(): Class<EasyDunAuditPresenter> = EasyDunAuditPresenter::class.java

    /**
     * 发起角色信息内容审核
     */
    private fun auditRole(info: GameRoleInfoBean) {
        val request = RequestEasyDunAuditBean().apply {
            // One request holds three audit entries: the icon as an image item, then name and
            // skill as text items.
            request_body_list.add(EasyDunAuditBean("CREATOR_IMAGES", info.role_icon))
            request_body_list.add(EasyDunAuditBean("CREATOR_TEXT", info.role_name))
            request_body_list.add(EasyDunAuditBean("CREATOR_TEXT", info.skill_desc))
        }
        presenter.postEasyDunAudit(request)
    }

}
