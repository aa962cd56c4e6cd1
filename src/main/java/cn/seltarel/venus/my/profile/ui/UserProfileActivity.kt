/*
 * Hosts a user profile screen with the top bar hidden, no status bar placeholder and light status
 * bar text. createFragment reads the uid extra, which is 0 when absent, keeps it in the uid field
 * and passes it on as the fragment's uid argument.
 */
package cn.seltarel.venus.my.profile.ui

import android.os.Bundle
import app.fragment.BaseFragment
import app.account.AccountManager
import app.profile.UserProfileFragment
import app.stats.EventSender
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import org.json.JSONObject

@Route(path = "/me/info")
class UserProfileActivity : BaseFragmentActivity() {

    var uid = 0L

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false;
    }

    override fun getTrackProperties(): JSONObject? {
        // Tracking properties are built from the fixed arguments -1 and 24 plus the current
        // account's gender JSON.
        return EventSender.buildContentJsonWithArgs(-1,24, AccountManager.buildGenderJson())
    }

    override fun isTopViewVisible(): Boolean {
        return false
    }

    override fun createFragment(): BaseFragment? {
        val fragment = UserProfileFragment()
        val args = Bundle()
        uid = intent.getLongExtra("uid", 0)
        val isMyself = uid == AccountManager.getUid()
        args.putLong("uid", uid)
        fragment.arguments = args
        return fragment
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }
}
