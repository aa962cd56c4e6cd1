/*
 * Hosts the contract wall page. onCreate sets the title, back button and background, then sizes
 * the status-bar spacer view to the device's status bar height. createFragment passes the
 * launching intent's uid on to a ContractWallFragment.
 */
package cn.seltarel.venus.my

import android.os.Bundle
import android.view.View
import app.fragment.BaseFragment
import app.core.feature.contract.ContractWallFragment
import app.util.ActivityUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The contract wall activity.
 * 契约墙
 */
@Route(path = "/me/contract_wall")
class ContractWallActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("契约墙")
        setBackButtonType(1)
        setBackgroundRes(R.drawable.shape_bg_navigate)
        val statusBarHeight: Int
        statusBarHeight = ActivityUtils.getStatusBarHeight(this)
        val topBar: View = findViewById(R.id.view_status_bar)
        // The standard top view is hidden, so this spacer keeps content below the status bar.
        topBar.layoutParams.height = statusBarHeight
    }

    override fun isTopViewVisible(): Boolean {
        return false
    }

    override fun createFragment(): BaseFragment {
        val bundle = Bundle()
        // A missing uid extra is passed on as 0.
        bundle.putLong("uid", intent.getLongExtra("uid", 0))
        val fragment = ContractWallFragment()
        fragment.arguments = bundle
        return fragment
    }
}
