package app.core.main.message.list

import app.fans.gift.FansListBaseFragment

/** RecentPersonListActivity's list: the accounts that lately opened the user's profile (the fans list's VISITORS query). */
class RecentPersonListFragment : FansListBaseFragment() {
    override val listType: String
        get() = "VISITORS"
}
