/*
 * Shows one server's members, either the members of one custom role or all server members,
 * depending on the role type passed in the arguments. onCreate reads the arguments before
 * onViewCreated triggers the first load, so the load and the adapter see the same ids and flags.
 * After any pause, the next onResume reloads the list. Row clicks resolve an accid from either
 * member type, then open the profile, remove the member from the role through the role service, or
 * open a bottom sheet to kick the member or edit their identity groups. onRoleChanged drops a row
 * by accid.
 */
package app.qchat.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.account.AccountManager
import app.chat.callback.RoleCallback
import app.chat.helper.getResString
import app.chat.helper.showFragmentToastText
import app.fragment.BaseMvpListFragment
import app.route.RouteNavigator
import app.star.presenter.QChatStarKickPresenter
import app.ui.StatusView
import app.widget.EmptyStateView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatStarUserKickBody
import cn.seltarel.venus.dialog.BottomDialog
import cn.seltarel.venus.qchat.adapter.StarUserListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult

/**
 * The fragment passes itself as the RoleCallback view of QChatStarKickPresenter, so the
 * presenter's results come back through onRoleChanged and notifyResult.
 */
class StarUserListFragment : BaseMvpListFragment<QChatStarKickPresenter, RoleCallback, Any, DefaultViewHolder>(), RoleCallback {

    /**
     * Defaults to 0 when the "star_id" argument is missing; it is sent as the server id in every
     * request and kick body.
     */
    private var starId = 0L
    private var roleId: Long = 0
    /**
     * Only "CUSTOM" selects the role-member query in loadData; an empty or any other value lists
     * all server members.
     */
    private var roleType: String = ""
    /**
     * Chooses the adapter's row mode and the empty-state text, so it must be set before
     * createAdapter and createEmptyHelper run.
     */
    private var isUserList = false

    override fun getPresenterClass(): Class<QChatStarKickPresenter> = QChatStarKickPresenter::class.java

    override fun getViewClass(): Class<RoleCallback> = RoleCallback::class.java

    /**
     * The keys mix cases ("star_id" against "ROLE_ID"), so callers must use them exactly;
     * requireArguments throws if the fragment was given no bundle.
     */
    private fun readArguments() {
        if (context != null) {
            starId = requireArguments().getLong("star_id", 0L)
            roleId = requireArguments().getLong("ROLE_ID", 0L)
            roleType = requireArguments().getString("ROLE_TYPE") ?: ""
            isUserList = requireArguments().getBoolean("IS_USER_LIST")
        }
    }



    /**
     * The flag starts false, so the first resume after onViewCreated does not load a second time;
     * only a real pause makes the next resume reload.
     */
    override fun onPause() {
        super.onPause()
        // 只要不是显示该页面，就设置为需要刷新
        needSearchRefresh = true
    }

    // 用于判定是否需要刷新当前显示的成员列表
    private var needSearchRefresh = false

    override fun onResume() {
        super.onResume()
        // 如果需要刷新
        if (needSearchRefresh) {
            // 刷新当前显示的成员列表
            loadFirstPage()
            // 设置该标示为false
            needSearchRefresh = false
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取相关参数
        readArguments()
    }

    /**
     * Scans every row and keeps the last index whose accid matches, so only one row is removed.
     * For rows [A, B, A] and accid A, temp ends at 2. If nothing matches, temp stays -1 and the
     * list is left as it is.
     */
    override fun onRoleChanged(accid: String) {
        // 更新列表内容
        if (adapter != null) {
            showFragmentToastText(this@StarUserListFragment, "")

            var temp = -1
            for ((index, any) in adapter.data.withIndex()) {
                if (any is QChatServerMember) {
                    if (any.accid == accid) {
                        temp = index
                    }
                } else if (any is QChatServerRoleMember) {
                    if (any.accid == accid) {
                        temp = index
                    }
                }
            }

            if (temp > -1) {
                adapter.data.removeAt(temp)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 展示接口调用结果
     *
     */
    override fun notifyResult(errorMessage: String, isError: Boolean) {
        if (!isError) {
            // On success, a non-empty message is shown as given and an empty one falls back to the
            // default success text; on error the message is ignored.
            showFragmentToastText(this, if (TextUtils.isEmpty(errorMessage)) getString(R.string.q_server_set_success) else errorMessage)

        } else {
            showFragmentToastText(this, getString(R.string.q_server_set_failed))
        }
    }

    override fun createAdapter(): BaseQuickAdapter<Any, DefaultViewHolder>  = StarUserListAdapter(mutableListOf(), isUserList)

    override fun createEmptyHelper(): StatusView = EmptyStateView(mContext, if (isUserList) "暂无星球成员" else "暂无身份组成员", R.drawable.default_empty_icon_people)



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first load; the arguments were already read in onCreate.
        loadFirstPage()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        adapter?.let {

            when (view?.id) {
                R.id.userImg -> {

                    // Only the two member types carry an accid; any other item gives "", which
                    // skips navigation.
                    val user= if (it.getItem(position) is QChatServerRoleMember) {
                        (it.getItem(position) as QChatServerRoleMember).accid
                    } else if (it.getItem(position) is QChatServerMember) {
                        (it.getItem(position) as QChatServerMember).accid
                    } else {
                        ""
                    }
                    // toLong throws for a non-numeric accid; the catch keeps the click from
                    // crashing.
                    try {
                        if (!TextUtils.isEmpty(user)) {
                            RouteNavigator.openUserInfo(user.toLong())

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                R.id.remove_member -> {
                    // 处理移除按钮点击事件
                    val list = mutableListOf<String>()
                    // Builds a list of the row's single accid for the batch removal call.
                    if (it.getItem(position) is QChatServerRoleMember) {
                        list.add((it.getItem(position) as QChatServerRoleMember).accid)
                    } else if (it.getItem(position) is QChatServerMember) {
                        list.add((it.getItem(position) as QChatServerMember).accid)
                    }
                    // The clicked position is captured now and used later by the async callback to
                    // drop the row.
                    removeMembersFromRole(list, adapter, position)
                }

                R.id.dis_member -> {
                    val accid = if (it.getItem(position) is QChatServerRoleMember) {
                        (it.getItem(position) as QChatServerRoleMember).accid
                    } else if (it.getItem(position) is QChatServerMember) {
                        (it.getItem(position) as QChatServerMember).accid
                    } else {
                        ""
                    }
                    showMemberActions(accid)
                }
            }


        }
    }



    /**
     * Builds a two-item bottom sheet. The first item kicks the member through the presenter, with
     * the current user as uid. The second opens the identity-group screen for this member.
     */
    private fun showMemberActions(account: String) {
        BottomDialog(mContext).apply {
            addItem("") {
                try {
                    presenter.postKickStar(QChatStarUserKickBody().apply {
                        // toLong throws for a non-numeric account; the exception is caught and
                        // printed, and no request is sent.
                        kicked_uid = account.toLong()
                        server_id = starId
                        uid = AccountManager.getUid()
                    }, account)
                } catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }

            addItem("") {
                val bundle = Bundle()
                // The target screen reads "star_id" and "ACCID" from this bundle, so the keys must
                // match there.
                bundle.putLong("star_id", starId)
                bundle.putString("ACCID", account)
                RouteNavigator.navigate("/main/Q_CHAT_STAR_USER_IDENTITY_GROUPS", bundle)
            }
        }.show()
    }


    /**
     * Both branches request up to 100 members timed from now, which is a single page; currentIndex
     * is not used. The SDK list is copied into a MutableList<Any> because the adapter holds both
     * member types as Any.
     */
    override fun loadData(requestData: Boolean, currentIndex: Int, checkNetwork: Boolean) {
       if("CUSTOM"==roleType){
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
                       // A null list counts as a failed load, the same as onFailed and
                       // onException.
                       if (result.roleMemberList != null) {
                           val list = mutableListOf<Any>()
                           list.addAll(result.roleMemberList)
                           // requestData is passed through so setData can tell whether to replace
                           // or add rows.
                           setData(list, requestData)
                       } else onLoadError()
                   }

                   override fun onException(exception: Throwable) {
                       onLoadError()
                   }

                   override fun onFailed(code: Int) {
                       onLoadError()
                   }
               })

       }else{
           NIMClient.getService(QChatServerService::class.java)
               .getServerMembersByPage(
                   QChatGetServerMembersByPageParam(
                       starId,
                       System.currentTimeMillis(), 100
                   )
               )
               .setCallback(object : RequestCallback<QChatGetServerMembersByPageResult> {
                   override fun onSuccess(result: QChatGetServerMembersByPageResult) {
                       if (result.serverMembers != null) {
                           val list = mutableListOf<Any>()
                           list.addAll(result.serverMembers)
                           setData(list, requestData)
                       } else onLoadError()
                   }

                   override fun onException(exception: Throwable) {
                       onLoadError()
                   }

                   override fun onFailed(code: Int) {
                       onLoadError()
                   }
               })
       }

    }




    /**
     * Removes accIds from roleId on starId. The row at removePos is deleted only when at least one
     * accid succeeded and none failed. A partial result changes nothing and shows no toast.
     */
    private fun removeMembersFromRole(
        accIds: MutableList<String>,
        adapter: BaseQuickAdapter<*, *>?,
        removePos: Int
    ) {
        NIMClient.getService(QChatRoleService::class.java)
            .removeMembersFromServerRole(QChatRemoveMembersFromServerRoleParam(starId, roleId, accIds))
            .setCallback(object : RequestCallback<QChatRemoveMembersFromServerRoleResult> {
                override fun onSuccess(result: QChatRemoveMembersFromServerRoleResult) {

                    val success: List<String> = result.successAccids
                    val failed: List<String> = result.failedAccids
                    // With one accid per call, this means the single removal succeeded; removePos
                    // still points to the row as it stood at click time.
                    if (adapter != null && success.size>0 && failed.size <= 0) {
                        adapter.data.removeAt(removePos)
                        adapter.notifyDataSetChanged()
                        showFragmentToastText(this@StarUserListFragment, getResString(R.string.q_server_remove_member_success))
                    }
                }

                override fun onException(exception: Throwable) {
                   // Exceptions and failure codes show the same failure text and leave the list
                   // unchanged.
                   showFragmentToastText(this@StarUserListFragment, getResString(R.string.q_server_remove_member_failed))
                }

                override fun onFailed(code: Int) {
                    showFragmentToastText(this@StarUserListFragment, getResString(R.string.q_server_remove_member_failed))
                }
            })
    }

}
