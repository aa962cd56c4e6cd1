/*
 * Hosts a list of played games or joined stars for a user. onCreate reads the type and uid extras
 * and titles the page by type, using a blank title unless the uid is the logged-in account. It
 * also styles the bar and sizes the status bar spacer, and createFragment hands type and uid to
 * the fragment.
 */
package cn.seltarel.venus.my.profile.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.account.AccountManager
import app.profile.UserProfileGameOrStarFragment
import app.util.ActivityUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/GAME_OR_STAR_LIST")
class UserProfileGameOrStarListActivity : BaseFragmentActivity() {

    var type: String = "GAME"
    var uid = 0L
    /**
     * This is created once with the activity, so every createFragment call returns the same
     * instance with freshly set arguments.
     */
    val fragment = UserProfileGameOrStarFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra("type")
        uid = intent.getLongExtra("uid", 0)
        val isMyself = uid == AccountManager.getUid()
        if (type == "GAME") {
            setTitle(if (isMyself) "我玩过的游戏" else "")
        } else {
            setTitle(if (isMyself) "我加入的星球" else "")
        }
        setBackButtonType(3)
        setTitleTextColor(R.color.white)
        setBackgroundRes(R.color.color_000000_99)
        val statusHeightDummyView: View = findViewById(R.id.view_status_bar)
        // The spacer is set to the status bar height because this screen turns off the base
        // placeholder.
        statusHeightDummyView.layoutParams.height = ActivityUtils.getStatusBarHeight(this)
    }

    override fun createFragment(): Fragment {
        val args = Bundle()
        args.putString("type", type)
        args.putLong("uid", uid)
        fragment.arguments = args
        return fragment
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false;
    }
}
