/*
 * Hosts GamePublishFragment and passes through the category id and play template id extras under
 * the same keys that GameConfigActivity uses.
 */
package cn.seltarel.venus.module.creator.ui.publish

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import cn.seltarel.venus.base.ui.VenusCommBaseActivity

import venus.creator.game.publish.GamePublishFragment

/**
 * 游戏发布
 */
class GamePublishActivity : VenusCommBaseActivity() {
    override fun createFragment2(): Fragment {
        return GamePublishFragment().apply {
            // Absent extras default to 0L, so the fragment always receives both keys.
            arguments = bundleOf(
                "bundle_game_category_id" to intent.getLongExtra(
                    "bundle_game_category_id",
                    0L
                ),
                "bundle_game_play_template_id" to intent.getLongExtra(
                    "bundle_game_play_template_id",
                    0L
                )
            )
        }
    }
}
