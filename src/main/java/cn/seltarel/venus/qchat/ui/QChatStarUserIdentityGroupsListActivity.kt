/*
 * Shows every role of one star server as a checkable list and lets the user add or remove a single
 * account to a role by tapping it. Loading runs as a chain: loadAllRoles fetches the server's
 * roles, then loadAccidRoles fetches the roles the account already holds, and buildRoleBeans
 * merges both into ServerRoleBean items for the adapter. A tap flips the item locally first and
 * then sends the add or remove request with memberAccids, which holds only the account from the
 * intent. If that request fails, the account's roles are fetched again, which rebuilds the whole
 * list from server state.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.IdentityListBinding
import app.util.ActivityUtils
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ServerRoleBean
import cn.seltarel.venus.qchat.adapter.StarUserIdentityGroupsListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.model.QChatServerRole
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesByAccidParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult

@Route(path = "/main/Q_CHAT_STAR_USER_IDENTITY_GROUPS")
class QChatStarUserIdentityGroupsListActivity : BaseActivity(), View.OnClickListener {

    /**
     * View binding is created on first access, which setContentView in onCreate triggers.
     */
    val binding by lazy { IdentityListBinding.inflate(layoutInflater) }

    /**
     * Server id and account come from the intent extras; they stay at 0 and an empty string if the
     * extras are missing.
     */
    var starId: Long = 0L
    /**
     * Null until the role request succeeds; buildRoleBeans does nothing while either this or
     * checkedRoles is null.
     */
    var allRoles: MutableList<QChatServerRole>? = null
    var checkedRoles: MutableList<QChatServerRole>? = null
    var memberAccids: MutableList<String>? = null
    var accid = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        starId = intent.getLongExtra("star_id", 0)
        accid = intent.getStringExtra("ACCID") ?: ""
        initTitleBar()

        // Starts the asynchronous load; memberAccids is filled right after, and it is read only by
        // the add and remove requests that list taps trigger.
        loadAllRoles()
        memberAccids = mutableListOf<String>()
        memberAccids?.add(accid)
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    fun showLoading() {
        binding.loadView.show()
    }

    fun hideLoading() {
        binding.loadView.hide()
    }

    fun loadAllRoles() {
        val param = QChatGetServerRolesParam(starId, 0, 100)
        NIMClient.getService(QChatRoleService::class.java).getServerRoles(param).setCallback(object : RequestCallback<QChatGetServerRolesResult> {
            override fun onSuccess(result: QChatGetServerRolesResult) {
                allRoles = result.roleList
                allRoles?.let {
                    if (it.size > 0) {
                        // The first role in the result is dropped, so it is never shown and can
                        // never be toggled on this screen.
                        it.removeAt(0)
                    }
                }
                // The account's roles are requested only after all roles arrive, so buildRoleBeans
                // runs with both lists set.
                loadAccidRoles()
            }

            override fun onFailed(code: Int) {
                Toast.makeText(applicationContext, "加载失败 ($code)", Toast.LENGTH_SHORT).show()
            }

            override fun onException(exception: Throwable) {
                Toast.makeText(applicationContext, "加载失败", Toast.LENGTH_SHORT).show()
            }

        })
    }

    fun loadAccidRoles() {
        val param = QChatGetServerRolesByAccidParam(starId, accid, System.currentTimeMillis(), 100)
        NIMClient.getService(QChatRoleService::class.java).getServerRolesByAccid(param).setCallback(object : RequestCallback<QChatGetServerRolesByAccidResult> {
            override fun onSuccess(result: QChatGetServerRolesByAccidResult) {
                // Replacing checkedRoles and rebuilding also resets any local toggles to what the
                // server reports.
                checkedRoles = result.roleList
                buildRoleBeans()
            }

            override fun onFailed(code: Int) {

            }

            override fun onException(exception: Throwable) {

            }

        })
    }

    fun initTitleBar() {
        binding.includeTitleBar.titleView.text = "管理身份组"
        binding.includeTitleBar.backButton.setButtonType(3)
        binding.includeTitleBar.statusBarView.layoutParams?.height = ActivityUtils.getStatusBarHeight(this)
        binding.includeTitleBar.backButton.setOnClickListener(this)
    }

    fun buildRoleBeans() {
        // Both lists must be loaded; if either request never succeeded, no list is shown.
        if (allRoles != null && checkedRoles != null) {
            val items = ArrayList<ServerRoleBean>()
            allRoles?.forEach { role ->
                val bean = ServerRoleBean(
                    role.roleId,
                    role.serverId,
                    role.name,
                    role.icon,
                    role.extension,
                    role.resourceAuths,
                    role.type,
                    role.memberCount,
                    role.priority,
                    role.createTime,
                    role.updateTime
                )

                // Marks a role checked when its id matches any role the account holds; e.g. roles
                // [B, C] with held roles [C] give B unchecked and C checked.
                checkedRoles?.forEach {
                    if (role.roleId == it.roleId) {
                        bean.isCheck = true
                    }
                }
                items.add(bean)
            }
            showRoleList(items)
        }
    }

    fun showRoleList(roles: List<ServerRoleBean>) {
        // Each call installs a new layout manager and adapter, so a rebuild replaces the whole
        // list rather than patching it.
        binding.starUserIdentityGroupsListRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = StarUserIdentityGroupsListAdapter(roles)
        binding.starUserIdentityGroupsListRv.adapter = adapter
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            if (quickAdapter != null) {
                if (view?.id == R.id.rb_moduleSet) {
                    val item = quickAdapter.getItem(position)
                    if (item is ServerRoleBean) {
                        // The checkbox is flipped and redrawn before the request returns; this new
                        // state decides whether to add or remove.
                        item.isCheck = !item.isCheck
                        quickAdapter.notifyItemChanged(position)

                        // A null role id is sent as 0.
                        val roleId = item.roleId ?: 0L
                        // The loading view stays up until the add or remove callback runs; every
                        // callback branch hides it.
                        showLoading()
                        if (item.isCheck) {
                            addMembersToRole(roleId)
                        } else {
                            removeMembersFromRole(roleId)
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加成员到身份组
     */
    fun addMembersToRole(roleId: Long) {
        // Nothing is sent while memberAccids is null; it holds only the account taken from the
        // intent.
        memberAccids?.let {
            val param = QChatAddMembersToServerRoleParam(starId, roleId, it)
            val service = NIMClient.getService(QChatRoleService::class.java)
            service.addMembersToServerRole(param).setCallback(object : RequestCallback<QChatAddMembersToServerRoleResult> {
                // On success the local toggle is kept as it is.
                override fun onSuccess(result: QChatAddMembersToServerRoleResult) {
                    hideLoading()
                }

                override fun onFailed(code: Int) {
                    hideLoading()
                    // On failure the held roles are fetched again, so the list rebuilds and the
                    // checkbox returns to the server's state.
                    loadAccidRoles()
                }

                override fun onException(exception: Throwable) {
                    hideLoading()
                    loadAccidRoles()
                }
            })
        }
    }

    /**
     * 把成员移除身份组
     */
    fun removeMembersFromRole(roleId: Long) {
        memberAccids?.let {
            val param = QChatRemoveMembersFromServerRoleParam(starId, roleId, it)
            val service = NIMClient.getService(QChatRoleService::class.java)
            service.removeMembersFromServerRole(param).setCallback(object : RequestCallback<QChatRemoveMembersFromServerRoleResult> {
                override fun onSuccess(result: QChatRemoveMembersFromServerRoleResult) {
                    hideLoading()
                }

                override fun onFailed(code: Int) {
                    hideLoading()
                    // A failed removal re-fetches the held roles the same way, putting the item
                    // back to checked.
                    loadAccidRoles()
                }

                override fun onException(exception: Throwable) {
                    hideLoading()
                    loadAccidRoles()
                }
            })
        }
    }
}
