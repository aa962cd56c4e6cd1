/*
 * Hosts GameCreatorHistoryFragment and forwards the "bundle_game_play_type_id" long extra into its
 * arguments under the same key.
 */
package cn.seltarel.venus.module.creator.ui.center

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import cn.seltarel.venus.base.ui.VenusCommBaseActivity

import app.creator.center.ui.GameCreatorHistoryFragment

class GameCreatorHistoryActivity : VenusCommBaseActivity() {

    override fun createFragment2(): Fragment {
        return GameCreatorHistoryFragment().apply {
            // A missing extra is passed on as 0L instead of being left out.
            arguments = bundleOf(
                "bundle_game_play_type_id" to intent.getLongExtra(
                    "bundle_game_play_type_id",
                    0L
                )
            )
        }
    }
}
