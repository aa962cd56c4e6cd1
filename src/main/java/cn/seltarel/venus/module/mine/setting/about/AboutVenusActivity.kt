/*
 * Hosts the about screen by returning a new AboutVenusFragment, without arguments, to the base
 * activity.
 */
package cn.seltarel.venus.module.mine.setting.about

import androidx.fragment.app.Fragment
import app.about.ui.AboutVenusFragment
import cn.seltarel.venus.base.ui.VenusCommBaseActivity

class AboutVenusActivity : VenusCommBaseActivity() {
    override fun createFragment2(): Fragment {
        return AboutVenusFragment()
    }
}
