package app.game.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.chat.helper.LogUtil
import app.chat.helper.bindTabs
import app.fragment.BaseFragment
import app.game.data.GameDataManager
import app.game.role.GameActionFragment
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.room.data.game.template.GameTemplate
import app.room.data.game.template.GameTemplateId
import app.ui.binding.ActionPagerBinding
import cn.seltarel.venus.R
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread

/**
 * Action step of the game config: one GameActionFragment page per night of the action sequence. The config page's "next"
 * (GameTemplate) shows the following night; the night shown is posted as GameTemplateId, and past the last night the
 * config page is told to move on.
 */
class GameActionTabFragment : BaseFragment() {

    private val binding by lazy { ActionPagerBinding.inflate(layoutInflater) }

    override fun createContentView(inflater: LayoutInflater): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.logError(this)
        binding.actionViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = LogUtil.log(GameTemplateId(position))
        })
    }

    /** The nights are made when the first role is added, which may come after this page was made. */
    override fun onResume() {
        super.onResume()
        if ((binding.actionViewPager.adapter?.count ?: 0) != (GameDataManager.getActionSequenceList()?.size ?: 0)) {
            setupTabs()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onNextNightEvent(event: GameTemplate?) {
        val next = binding.actionViewPager.currentItem + 1
        if (next < (binding.actionViewPager.adapter?.count ?: 0)) {
            binding.actionViewPager.currentItem = next
        } else {
            LogUtil.log(GameTemplateId(next))
        }
    }

    override fun onDestroyView() {
        LogUtil.logInfo(this)
        super.onDestroyView()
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
