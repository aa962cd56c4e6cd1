/*
 * Builds the three pages of a ViewPager2: identity, action tab and config fragments at positions 0
 * to 2. Each call creates a new fragment instance.
 */
package g.c.f.y.gametabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.game.config.GameActionTabFragment
import app.game.config.GameConfigFragment
import app.game.config.GameIdentityFragment

/**
 * @Description 标签页适配器
 */
class GameTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(p: Int): Fragment {
        return when (p) {
            0 -> {
                GameIdentityFragment()
            }
            1 -> {
                GameActionTabFragment()
            }
            2 -> {
                GameConfigFragment()
            }

            else -> {
                GameIdentityFragment()
            }
        }
    }



    /**
     * Must stay in step with the position cases in createFragment.
     */
    override fun getItemCount(): Int {
        return 3
    }
}
