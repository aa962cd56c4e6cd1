/*
 * Hosts the guard list page. createFragment reads uid from the intent, stores whether it equals
 * the signed-in uid as the is_myself extra, and returns a GuardListFragment.
 */
package cn.seltarel.venus.my

import android.os.Bundle
import app.fragment.BaseFragment
import app.account.AccountManager
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/gurad_list")
class GuardListActivity : BaseFragmentActivity() {

    private var uid: Long = 0
    private var isMyself = false

    override fun createFragment(): BaseFragment {
        val bundle = Bundle()
        uid = intent.getLongExtra("uid", 0)
        // A missing uid extra gives 0, which matches only if the signed-in uid is also 0.
        isMyself = uid == AccountManager.getUid()
        intent.putExtra("is_myself", isMyself)

        val fragment = GuardListFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * This page hides the top view, which is the title bar.
     */
    override fun isTopViewVisible(): Boolean = false
}
