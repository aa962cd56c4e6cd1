/*
 * Hosts the role tab screen by giving the base activity a new GameRoleTabFragment, with no
 * arguments, each time createFragment2 is called.
 */
package cn.seltarel.venus.module.game.detail.ui.role

import androidx.fragment.app.Fragment
import app.game.role.detail.ui.GameRoleTabFragment
import cn.seltarel.venus.base.ui.VenusCommBaseActivity

class GameRoleDetailActivity : VenusCommBaseActivity() {
    override fun createFragment2(): Fragment {
        return GameRoleTabFragment()
    }
}
