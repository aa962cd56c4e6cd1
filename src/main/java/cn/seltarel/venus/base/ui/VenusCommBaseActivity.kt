/*
 * Base activity whose status-bar placeholder, dark-font and top-view hooks return false, and whose
 * createFragment forwards to the abstract createFragment2 each subclass implements.
 */
package cn.seltarel.venus.base.ui

import androidx.fragment.app.Fragment
import cn.seltarel.venus.main.BaseFragmentActivity

abstract class VenusCommBaseActivity : BaseFragmentActivity() {

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun isTopViewVisible(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        return createFragment2()
    }

    abstract fun createFragment2(): Fragment
}
