/*
 * Hosts a new FriendFindFragment, with no arguments, as the activity's content.
 */
package cn.seltarel.venus.module.friend.find

import androidx.fragment.app.Fragment

import cn.seltarel.venus.base.ui.VenusCommBaseActivity

import app.venues.friend.ui.FriendFindFragment

class FindFriendActivity : VenusCommBaseActivity() {

    override fun createFragment2(): Fragment {
        return FriendFindFragment()
    }
}
