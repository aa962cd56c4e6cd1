/*
 * Hosts the game detail screen at route "/game/detail". The activity builds the fragment and
 * passes the launching intent's template id to it as a Long argument.
 */
package cn.seltarel.venus.module.game.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.game.detail.view.GameDetailFragment
import cn.seltarel.venus.base.ui.VenusCommBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/game/detail")
class GameDetailActivity : VenusCommBaseActivity() {

    override fun createFragment2(): Fragment {
        val fragment = GameDetailFragment()

        // If the intent has no "game_template_id" extra, getLongExtra returns 0, so the fragment
        // receives 0 instead of a missing key.
        val params = bundleOf("game_template_id" to intent.getLongExtra("game_template_id", 0))
        fragment.arguments = params
        return fragment
    }
}
