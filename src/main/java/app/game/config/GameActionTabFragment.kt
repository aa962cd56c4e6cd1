package app.game.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.chat.helper.bindTabs
import app.fragment.BaseFragment
import app.game.data.GameDataManager
import app.game.role.GameActionFragment
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.ui.binding.ActionPagerBinding
import cn.seltarel.venus.R

/**
 * Action step of the game config: one GameActionFragment page per night of the action sequence.
 */
class GameActionTabFragment : BaseFragment() {

    private val binding by lazy { ActionPagerBinding.inflate(layoutInflater) }

    override fun createContentView(inflater: LayoutInflater): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    /**
     * Each tab passes its list index as the page's action index and is titled by its night.
     */
    private fun setupTabs() {
        val items = FragmentPagerItems.Creator(context)
        val titles = ArrayList<String>()
        GameDataManager.getActionSequenceList()?.forEachIndexed { index, tab ->
            val title = getString(R.string.blood_round_night, tab.night_type)
            titles.add(title)
            items.with(title, GameActionFragment::class.java,
                Bundle(bundleOf("bundle_game_action_index" to index)))
        }
        binding.run {
            bindTabs(actionViewPager.context, titles, actionViewPager, actionIndicator,
                true, true, R.color.game_sex_man_text, false, 14f, false)
            actionViewPager.adapter = FragmentPagerItemAdapter(childFragmentManager, items.create())
        }
    }
}
