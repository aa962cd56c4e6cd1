/*
 * Opens the planet search screen at route "/planet/find" by handing the base activity a new
 * PlanetFindFragment without arguments.
 */
package cn.seltarel.venus.module.planet.find

import androidx.fragment.app.Fragment
import app.planet.find.ui.PlanetFindFragment
import cn.seltarel.venus.base.ui.VenusCommBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/planet/find")
class FindPlanetActivity : VenusCommBaseActivity() {
    override fun createFragment2(): Fragment {
        return PlanetFindFragment()
    }
}
