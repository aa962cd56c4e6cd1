/*
 * Hosts GameConfigFragment on the color_efefef background. It copies the category id and play
 * template id long extras from the launching intent into the fragment's arguments under the same
 * keys.
 */
package cn.seltarel.venus.module.creator.ui.config

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import cn.seltarel.venus.R
import cn.seltarel.venus.base.ui.VenusCommBaseActivity

import app.game.config.ui.GameConfigFragment

class GameConfigActivity : VenusCommBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The background is set after the base onCreate has run.
        setBackgroundRes(R.color.color_efefef)
    }

    override fun createFragment2(): Fragment {
        return GameConfigFragment().apply {
            // An id missing from the intent reaches the fragment as 0L, so both keys are always
            // present.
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
