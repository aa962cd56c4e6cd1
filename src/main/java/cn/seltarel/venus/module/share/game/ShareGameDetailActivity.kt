/*
 * Opens the shared game detail screen. It forwards two Long extras from the launching intent, the
 * category id and the play template id, into the fragment's arguments under the same keys.
 */
package cn.seltarel.venus.module.share.game

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.game.sharedetail.ShareGameDetailFragment
import cn.seltarel.venus.base.ui.VenusCommBaseActivity

class ShareGameDetailActivity : VenusCommBaseActivity() {
    override fun createFragment2(): Fragment {
        val fragment = ShareGameDetailFragment()

        // Each extra that is absent becomes 0 in the bundle, so the fragment sees 0 rather than a
        // missing key.
        fragment.arguments =
                bundleOf(
                    "bundle_game_category_id"
                            to
                            intent.getLongExtra("bundle_game_category_id", 0),
                    "bundle_game_play_template_id"
                            to
                            intent.getLongExtra("bundle_game_play_template_id", 0)
                )
        return fragment
    }
}
