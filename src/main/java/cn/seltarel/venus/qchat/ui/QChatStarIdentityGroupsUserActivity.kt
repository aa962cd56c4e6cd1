/*
 * Hosts StarUserListFragment for one identity group and passes it the star id, role id and role
 * type from the launching intent. The right text in the title bar opens the add-user screen with
 * the same arguments, including IS_USER_LIST set to false.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.qchat.share.StarUserListFragment
import app.route.RouteNavigator
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER")
class QChatStarIdentityGroupsUserActivity : BaseFragmentActivity() {

    override fun shouldAddStatusBarPlaceholder() = false
    override fun isStatusBarDarkFont() = false

    /**
     * These are copied from the intent in onCreate; missing extras become 0 or an empty string.
     */
    private var starId: Long = 0L
    private var roleId: Long = 0L
    private var roleType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        starId = intent.getLongExtra("star_id", 0L)
        roleId = intent.getLongExtra("ROLE_ID", 0L)
        roleType = intent.getStringExtra("ROLE_TYPE") ?: ""
        setupTitleBar()
    }

    /**
     * The fragment gets whatever values the fields hold at the moment this is called.
     */
    override fun createFragment(): Fragment {
        return StarUserListFragment().apply {
            arguments = buildArguments()
        }
    }

    /**
     * A fresh bundle is built on each call, so the fragment and the add-user route each get their
     * own copy.
     */
    private fun buildArguments(): Bundle {
        return Bundle().apply {
            putLong("star_id", starId)
            putLong("ROLE_ID", roleId)
            putString("ROLE_TYPE", roleType)
            putBoolean("IS_USER_LIST", false)
        }
    }

    private fun setupTitleBar() {
        setBackgroundRes(R.color.bg_title_color)
        adjustStatusBarHeight()
        setTitle("")
        setBackButtonType(3)
        setTitleRightText("")
        onTitleRightClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RouteNavigator.navigate("/main/Q_CHAT_ADD_STAR_USER", buildArguments())
            }
        })
    }
}
