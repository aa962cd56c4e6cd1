/*
 * Shows and edits one role's permission settings. onCreate reads star_id, ROLE_ID and ROLE_TYPE
 * from the intent, sets up the title bar and asks PermissionPresenter for the role's permissions.
 * onIdentifyDetail fills in the name and member count and builds a category list that does not
 * scroll. A tap on an item, or a confirmed name edit, enables the save button. Saving flattens
 * every category item into AuthsBean entries and sends them with the name and ids through
 * putPermissionsInfo; onIdentifyInfo then disables save and shows the name from the response.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.seltarel.base.activity.MVPBaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.AuthsBean
import cn.seltarel.venus.bean.Category
import cn.seltarel.venus.bean.CategoryItem
import cn.seltarel.venus.bean.QChatIdentifyDetailInfoBean
import cn.seltarel.venus.bean.QChatIdentifyInfoBean
import cn.seltarel.venus.bean.QChatIdentifyUpdateBody
import cn.seltarel.venus.qchat.adapter.StarPermissionsItemAdapter
import cn.seltarel.venus.qchat.adapter.StarPermissionsListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.ActivityUtils
import app.share.user.EditTextDialog
import app.star.presenter.PermissionPresenter
import app.chat.callback.IdentifyDetailCallback
import app.route.RouteNavigator
import app.chat.helper.showToast
import app.account.AccountManager
import app.ui.binding.MemberPermissionBinding

/**
 * qchat 编辑权限界面
 */
@Route(path = "/main/STAR_PERMISSIONS")
class QChatStarPermissionsActivity : MVPBaseActivity<PermissionPresenter, IdentifyDetailCallback>(),
    IdentifyDetailCallback, View.OnClickListener {
    /**
     * Inflated lazily on first access; setContentView in onCreate is that first access, so every
     * later use gets the same view tree.
     */
    private val binding: MemberPermissionBinding by lazy {
        MemberPermissionBinding.inflate(layoutInflater)
    }
    /**
     * Stays 0L when the intent lacks the extra, and is sent as server_id on save.
     */
    private var starId: Long = 0L
    private var roleId: Long = 0L
    /**
     * Left empty unless the extra is present; only the value "CUSTOM" changes behaviour, in
     * initTitleBar.
     */
    private var roleType: String = ""
    /**
     * Mirrors nameTv, so the edit dialog and the save body read the current name without going
     * through the TextView.
     */
    private var name: String = ""
    /**
     * Stays null until onIdentifyDetail receives a non-empty category list; a save before then
     * sends no auths.
     */
    private var listAdapter: StarPermissionsListAdapter? = null

    /**
     * A reused buffer for the save body, cleared before each rebuild so repeated saves don't pile
     * up duplicate entries.
     */
    private val auths = mutableListOf<AuthsBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The same three keys are written into the bundle that opens the member list, so that
        // screen receives the same ids.
        starId = intent.getLongExtra("star_id", 0L)
        roleId = intent.getLongExtra("ROLE_ID", 0L)
        roleType = intent.getStringExtra("ROLE_TYPE") ?: ""
        // Must run after roleType is read, because initTitleBar checks it for "CUSTOM".
        initTitleBar()
        loadPermissions()
    }

    override fun onIdentifyDetail(bean: QChatIdentifyDetailInfoBean) {
        if (null == bean) {
            return
        }
        setName(bean.name)
        binding.memberModifyTv.text = bean.member_number.toString()
        // A null or empty category list leaves the RecyclerView without an adapter.
        bean.categorys?.let {
            if (it.isEmpty()) {
                return
            }
            // The layout manager refuses scrolling in both directions, so the RecyclerView itself
            // never scrolls.
            binding.permissionsRv.layoutManager = object :
                LinearLayoutManager(this@QChatStarPermissionsActivity, VERTICAL, false) {
                override fun canScrollVertically() = false
                override fun canScrollHorizontally() = false
            }
            // The "permissions" mode string selects this screen's use of the adapter; the privacy
            // screen passes "privacy" to the same adapter class.
            listAdapter = StarPermissionsListAdapter(it, "permissions")
            binding.permissionsRv.adapter = listAdapter
            // The handler acts only when the reporting adapter is a StarPermissionsItemAdapter;
            // clicks reported by any other adapter type are ignored.
            listAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (adapter is StarPermissionsItemAdapter) {
                    when (view.id) {
                        R.id.rb_permissions -> {
                            (adapter.getItem(position) as CategoryItem?)?.apply {
                                status = if ("allow" == this.status) {
                                    ""
                                } else {
                                    if ("deny" == this.status) {
                                        ""
                                    } else {
                                        ""
                                    }
                                }
                            }
                            // Save is enabled on every tap on an item, whether or not the status
                            // ended up different.
                            setRightTitleEnabled(true)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun isStatusBarDarkFont(): Boolean = false

    override fun shouldAddStatusBarPlaceholder(): Boolean = false

    override fun getPresenterClass(): Class<PermissionPresenter> =
        PermissionPresenter::class.java

    override fun getViewClass(): Class<IdentifyDetailCallback> =
        IdentifyDetailCallback::class.java

    /** (code, true) when the call failed; ("", false) when it is done. */
    override fun notifyLoadState(errorMessage: String, isLoadError: Boolean) {
        // Only failures are reported; an empty message falls back to the generic network-failure
        // string.
        if (isLoadError) {
            if (TextUtils.isEmpty(errorMessage)) {
                showToast(getString(R.string.parse_net_failure))
            } else {
                showToast(errorMessage.orEmpty())
            }
        }
    }

    override fun notifyResult(errorMessage: String, isSuccess: Boolean) {
        if (isSuccess) {
            if (TextUtils.isEmpty(errorMessage)) {
                showToast(getString(R.string.parse_net_failure))
            } else {
                showToast(errorMessage.orEmpty())
            }
        }
    }

    private fun loadPermissions() {
        presenter.getPermissions(starId, roleId)
    }

    private fun initTitleBar() {
        // Sizes the title bar's status-bar spacer to the real status bar height; if the view has
        // no layout params, nothing changes.
        binding.includeTitleBar.statusBarView.layoutParams?.let {
            it.height = ActivityUtils.getStatusBarHeight(this)
        }
        binding.includeTitleBar.titleView.text = getString(R.string.parse_permissions)
        binding.includeTitleBar.titleView.setTextColor(ContextCompat.getColor(this, R.color.clr_white_FFFFFF))
        binding.includeTitleBar.rightTitleView.visibility = View.VISIBLE
        binding.includeTitleBar.rightTitleView.text = getString(R.string.parse_save)
        // Save starts disabled and is enabled only by a name edit or a tap on a permission item.
        setRightTitleEnabled(false)
        binding.includeTitleBar.rightTitleView.setOnClickListener(this)
        binding.includeTitleBar.backButton.setOnClickListener(this)
        binding.nameTv.setOnClickListener(this)
        binding.nameHintTv.setOnClickListener(this)
        // Only CUSTOM roles get the arrow and click handlers on the member rows; for other types
        // the count is shown but taps do nothing.
        if ("CUSTOM" == roleType) {
            binding.memberModifyTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more, 0)
            binding.memberModifyTv.setOnClickListener(this)
            binding.memberModifyHintTv.setOnClickListener(this)
        }
    }

    private fun setName(name: String) {
        binding.nameTv.text = name
        this.name = name
    }

    /**
     * Colour and enabled state change together: true gives white text and a clickable button,
     * false gives dark grey and a disabled one.
     */
    private fun setRightTitleEnabled(isEnable: Boolean) {
        binding.includeTitleBar.rightTitleView.setTextColor(
            if (isEnable) {
                ContextCompat.getColor(this, R.color.clr_white_FFFFFF)
            } else {
                ContextCompat.getColor(this, R.color.clr_dark_gray_33)
            })
        binding.includeTitleBar.rightTitleView.isEnabled = isEnable
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            //返回
            R.id.btn_back -> {
                finish()
            }
            //身份组名修改
            R.id.nameHintTv, R.id.nameTv -> {
                // The dialog opens with the current name. Confirming only updates the local name
                // and enables save; nothing is sent until save is tapped.
                EditTextDialog.show(starId, name, "EDIT_IDENTITY_GROUPS_NAME",
                    supportFragmentManager, object : EditTextDialog.Callback {
                        override fun onTextConfirmed(updateContent: String) {
                            setName(updateContent)
                            setRightTitleEnabled(true)
                        }
                    })
            }
            //保存
            R.id.tv_right_title -> {
                val info = QChatIdentifyUpdateBody()
                info.name = name
                // With no adapter or an empty list, info.auths is left unset and only the name and
                // ids are sent.
                listAdapter?.data?.apply {
                    if (this.size > 0) {
                        auths.clear()
                        this.forEach {
                            // Assumes every row is a Category and every item is a CategoryItem;
                            // any other type throws ClassCastException here.
                            it as Category
                            it.items?.apply {
                                if (this.size > 0) {
                                    this.forEach {
                                        it as CategoryItem
                                        // Entries keep category order: two categories with 3 and 2
                                        // items give 5 AuthsBean, each holding that item's status
                                        // and type.
                                        auths.add(
                                            AuthsBean(
                                                it.status,
                                                it.type
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        info.auths = auths
                    }
                }

                info.server_id = starId
                info.role_id = roleId
                // The uid is read from AccountManager at save time, not when the screen opens.
                info.uid = AccountManager.getUid()

                presenter.putPermissionsInfo(info)
            }
            //成员
            R.id.memberModifyTv, R.id.memberModifyHintTv -> {
                val bundle = Bundle()
                bundle.putLong("star_id", starId)
                bundle.putLong("ROLE_ID", roleId)
                bundle.putString("ROLE_TYPE", roleType)
                RouteNavigator.navigate("/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER", bundle)
            }
            else -> {
            }
        }
    }

    /**
     * Once the presenter reports the updated info, save is disabled again and the response's name
     * replaces any local edit.
     */
    override fun onIdentifyInfo(bean: QChatIdentifyInfoBean) {
        bean?.apply {
            showToast("")
            setRightTitleEnabled(false)
            setName(this.name)
        }
    }
}
