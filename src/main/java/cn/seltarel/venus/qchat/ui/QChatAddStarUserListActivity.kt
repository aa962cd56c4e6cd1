/*
 * Lets the user pick server members to add to one role of a server. onCreate reads the server and
 * role ids, then loadServerMembers fetches a page of members and chains into loadRoleMembers, so
 * the adapter is built only after both requests succeed. Each row keeps a state in isCheck: 0
 * unpicked, 1 newly picked, 2 already in the role and locked. The search box swaps the adapter's
 * rows between server-side search results and the cached member page, while pickedAccids keeps
 * picks across those swaps. Complete gathers the row states plus pickedAccids into one add request
 * and closes the screen on success.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatServerUserBean
import cn.seltarel.venus.qchat.adapter.AddStarUserListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import app.text.SimpleTextWatcher
import app.ui.binding.StarUserSearchBinding
import app.chat.helper.showToast
import app.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult

/**
 * Implements View.OnClickListener itself, so the back and Complete views share the single handler
 * registered in initViews.
 */
@Route(path = "/main/Q_CHAT_ADD_STAR_USER")
class QChatAddStarUserListActivity : BaseActivity(), View.OnClickListener {

    private var starId = 0L //服务器id
    private var roleId = 0L //角色id

    private var adapter: AddStarUserListAdapter? = null

    /**
     * Bean list built when the role request succeeds; it is only handed to setupAdapter, and later
     * lists go straight into the adapter.
     */
    private var userBeans: List<QChatServerUserBean>? = null
    /**
     * Members already holding the role; toUserBeans marks any matching accid as state 2. Stays
     * null until loadRoleMembers succeeds.
     */
    private var roleMembers: List<QChatServerRoleMember>? = null
    /**
     * Cached page of server members, reused to rebuild the rows when the search keyword is
     * cleared.
     */
    private var serverMembers: List<QChatServerMember>? = null

    /**
     * Filled from the adapter's current rows each time Complete is tapped, taking accids in state
     * 1 or 2.
     */
    private var checkedAccids: MutableList<String> = ArrayList()
    private var uncheckedAccids: MutableList<String> = ArrayList()

    // New picks, kept across searches, so a rebuilt list shows them and Complete sends them all.
    private val pickedAccids = mutableSetOf<String>()

    /**
     * Inflated on first use, which is the setContentView call in onCreate; initViews and every
     * callback reach the views through it.
     */
    private val binding by lazy {
        StarUserSearchBinding.inflate(layoutInflater)
    }

    private val searchTextWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Runs on every text change, so each keystroke that leaves a non-empty keyword sends a
            // new server search.
            filterMembers()
        }
    }

    override fun shouldAddStatusBarPlaceholder() = false

    override fun isStatusBarDarkFont() = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_tv -> {
                finish()
            }
            R.id.complete_tv -> {
                // The adapter exists only after both load requests succeed, so Complete does
                // nothing before the list is shown; it is also disabled until the first toggle.
                if (adapter != null) {
                    showLoading()
                    //处理数据
                    adapter?.data?.forEach {
                        val chatServerUserBean = it as QChatServerUserBean
                        // State 2 rows count as checked, so members already in the role are sent
                        // again together with the new picks.
                        if (chatServerUserBean.isCheck == 1 || chatServerUserBean.isCheck == 2) {
                            checkedAccids.add(chatServerUserBean.accid)
                        } else {
                            uncheckedAccids.add(chatServerUserBean.accid)
                        }
                    }
                    // Example: visible rows A in state 2 and B in state 1, with pickedAccids
                    // holding B and C from an earlier search, gives [A, B, C]; distinct drops the
                    // repeated B.
                    addMembersToRole((checkedAccids + pickedAccids).distinct()) //角色下添加成员
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both ids must be read before loadServerMembers, whose requests use them; a missing extra
        // leaves 0.
        starId = intent.getLongExtra("star_id", 0)
        roleId = intent.getLongExtra("ROLE_ID", 0)
        initViews()
        loadServerMembers()
    }

    private fun loadServerMembers() {
        // Asks for one page of up to 100 members, passing the current time as the page time; no
        // later page is fetched, so members past it never show in the unfiltered list.
        NIMClient.getService(QChatServerService::class.java)
            .getServerMembersByPage(
                QChatGetServerMembersByPageParam(
                    starId,
                    System.currentTimeMillis(),
                    100
                )
            )
            .setCallback(object : RequestCallback<QChatGetServerMembersByPageResult> {
                override fun onSuccess(result: QChatGetServerMembersByPageResult) {
                    serverMembers = result.serverMembers
                    // Role members are fetched only after this, because toUserBeans needs
                    // roleMembers set to mark state 2.
                    loadRoleMembers(serverMembers)
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            })
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        // Sizes the placeholder view to the status bar height, since shouldAddStatusBarPlaceholder
        // returns false for this screen.
        binding.viewStatusBar.layoutParams?.height = ActivityUtils.getStatusBarHeight(this)
        binding.backTv.setOnClickListener(this)
        binding.completeTv.setOnClickListener(this)
        binding.keywordEt.editTextView.addTextChangedListener(searchTextWatcher)
        // Complete starts disabled and grey; only a checkbox toggle in setupAdapter enables it.
        setCompleteEnabled(false)
    }

    private fun filterMembers() {
        // Before the adapter exists, both branches end in adapter?.setNewData, which then does
        // nothing.
        val keyword = binding.keywordEt.editTextView.text.toString()
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword rebuilds beans from serverMembers; picks come back from
            // pickedAccids and state 2 from roleMembers.
            serverMembers?.let {
                adapter?.setNewData(toUserBeans(it))
            }
        } else {
            val serverSearchParam = QChatSearchServerMemberByPageParam(keyword, starId)
            NIMClient.getService(QChatServerService::class.java)
                .searchServerMemberByPage(serverSearchParam)
                .setCallback(object : RequestCallback<QChatSearchServerMemberByPageResult> {
                    override fun onSuccess(result: QChatSearchServerMemberByPageResult) {
                        val serMembers = result.members
                        // The empty view is switched only here, by whether the search returned any
                        // members.
                        if (serMembers.size > 0) {
                            binding.emptyView.hideEmpty()
                        } else {
                            binding.emptyView.showEmpty()
                        }
                        // Results pass through toUserBeans, so picks held in pickedAccids and role
                        // membership stay marked in filtered rows.
                        adapter?.setNewData(toUserBeans(serMembers))
                    }

                    override fun onFailed(code: Int) {
                        showToast(getString(R.string.star_search_failed))
                    }

                    override fun onException(exception: Throwable) {
                        showToast(getString(R.string.star_search_failed))
                    }
                })
        }
    }


    private fun setCompleteEnabled(enabled: Boolean) {
        binding.completeTv.isEnabled = enabled
        // Orange when enabled, grey when disabled, so the color tracks whether Complete reacts to
        // taps.
        val resId = if (enabled) R.color.orange else R.color.color_999999
        binding.completeTv.setTextColor(ContextCompat.getColor(this, resId))
    }

    /**
     * 加载角色下成员
     */
    private fun loadRoleMembers(members: List<QChatServerMember>?) {
        // Also a single page of up to 100 role members keyed by the current time; role members
        // outside it are not marked state 2.
        NIMClient.getService(QChatRoleService::class.java)
            .getMembersFromServerRole(
                QChatGetMembersFromServerRoleParam(
                    starId,
                    roleId,
                    System.currentTimeMillis(),
                    100
                )
            )
            .setCallback(object : RequestCallback<QChatGetMembersFromServerRoleResult> {
                override fun onSuccess(result: QChatGetMembersFromServerRoleResult) {
                    roleMembers = result.roleMemberList
                    // Beans are built here rather than in loadServerMembers, since marking state 2
                    // needs roleMembers from the line above.
                    userBeans = toUserBeans(members)
                    //初始化布局
                    setupAdapter(userBeans)
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            })
    }


    /**
     * Turns SDK members into row beans; null input gives an empty list. State 1 is set first and
     * state 2 overrides it: an accid in both pickedAccids and roleMembers ends up as 2.
     */
    private fun toUserBeans(originMembers: List<QChatServerMember>?): List<QChatServerUserBean> {
        originMembers?.let {
            val userBeans = mutableListOf<QChatServerUserBean>()
            it.forEach { member ->
                //成员信息
                val serverId = member.serverId
                val accid = member.accid
                val nick = member.nick
                val avatar = member.avatar
                // A null custom field becomes an empty string before it goes into the bean.
                val custom = member.custom ?: ""
                val type = member.type
                val joinTime = member.joinTime
                val inviter = member.inviter
                val isValid = member.isValid()
                val createTime = member.createTime
                val updateTime = member.updateTime

                val userBean =
                    QChatServerUserBean(
                        serverId, accid, nick, avatar,
                        custom, type, joinTime, inviter,
                        isValid, createTime,
                        updateTime
                    )
                if (pickedAccids.contains(accid)) userBean.isCheck = 1
                // Checks every role member for each server member; any accid match locks the row.
                roleMembers?.forEach { m ->
                    if (member.accid == m.accid) {
                        userBean.isCheck = 2 //默认选中
                    }
                }
                userBeans.add(userBean)
            }
            return userBeans
        }
        return ArrayList()
    }

    /**
     * 初始化Adapter
     */
    private fun setupAdapter(members: List<QChatServerUserBean>?) {
        // A null list creates no adapter, so the screen stays empty and Complete stays inert.
        members?.let {
            binding.userListRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = AddStarUserListAdapter(it)
            binding.userListRv.adapter = adapter
            //点击事件
            adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                    if (adapter != null) {
                        when (view?.id) {
                            R.id.cb_user_edit_status -> {
                                if (adapter.getItem(position) is QChatServerUserBean) {
                                    val member = adapter.getItem(position) as QChatServerUserBean
                                    // Rows in state 2 ignore taps, so existing role members cannot
                                    // be unpicked here.
                                    if (member.isCheck != 2) { //已经是成员
                                        // Flips only between 0 and 1: a row at 0 becomes 1 and is
                                        // added to pickedAccids, tapping again returns it to 0 and
                                        // removes it.
                                        member.isCheck = if (member.isCheck == 0) 1 else 0
                                        // Keeping pickedAccids in step lets a later search or
                                        // cleared keyword rebuild the row with the same state.
                                        if (member.isCheck == 1) pickedAccids.add(member.accid) else pickedAccids.remove(member.accid)
                                        // Once enabled, Complete stays enabled even if every pick
                                        // is undone.
                                        setCompleteEnabled(true)
                                        adapter.notifyItemChanged(position)
                                        updateSelectedCount(adapter)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 刷新选中的成员
     */
    private fun updateSelectedCount(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>) {
        // Counts only state 1 rows in the adapter's current list, so state 2 rows and picks hidden
        // by a search are left out.
        var count = 0
        adapter.data.forEach {
            if (it is QChatServerUserBean) {
                if (it.isCheck == 1) ++count
            }
        }
        binding.completeTv.text = getString(R.string.star_user_list_complete, count)
    }

    /**
     * 角色下添加成员
     */
    private fun addMembersToRole(accIds: List<String>) {
        // All accids go in one request for this server and role.
        val param = QChatAddMembersToServerRoleParam(starId, roleId, accIds)
        NIMClient.getService(QChatRoleService::class.java)
            .addMembersToServerRole(param)
            .setCallback(object : RequestCallback<QChatAddMembersToServerRoleResult> {
                override fun onSuccess(result: QChatAddMembersToServerRoleResult) {
                    val successAccids = result.successAccids
                    val failedAccids = result.failedAccids
                    // Loading is hidden on every outcome; only success finishes the activity,
                    // failure leaves the screen open with the picks intact.
                    hideLoading()
                    showToast(getString(R.string.star_role_user_add_success))
                    finish()
                }

                override fun onFailed(code: Int) {
                    hideLoading()
                    showToast(getString(R.string.star_role_user_add_failed))
                }

                override fun onException(exception: Throwable) {
                    hideLoading()
                    showToast(getString(R.string.star_role_user_add_failed))
                }
            })
    }

    private fun showLoading() {
        binding.loadView.show()
    }

    private fun hideLoading() {
        binding.loadView.hide()
    }

}
