package app.core.feature.message.friend

import app.fans.gift.FansListBaseFragment

/** FriendListActivity's list: the accounts that follow the user and are followed back (the fans list's FRIENDS query). */
class FriendListFragment : FansListBaseFragment() {
    override val listType: String
        get() = "FRIENDS"
}
