/*
 * Edits the people counts of one number configuration with four wheels that share one
 * RangeWheelAdapter built with 0 and 15. The configuration is read from GameDataManager's number
 * config map for the index argument, falling back to the game number config list. The wheels are
 * set to the stored counts before any scroll listener is registered. When scrolling ends on a
 * wheel, that wheel's count entry is updated and the whole configuration is put back into the map.
 */
package app.game.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.autoclear.autoClearValue
import app.fragment.BaseFragment
import app.game.data.GameDataManager
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.GameNumberConfigBean
import app.ui.binding.ConfigWheelBinding as FragmentGameCommPeopleConfigBinding
import app.contract.dialog.RangeWheelAdapter
import cn.seltarel.venus.view.wheel.OnWheelScrollListener
import app.widget.wheel.WheelStyle
import cn.seltarel.venus.view.wheel.WheelView

class GameNumberConfigFragment : BaseFragment() {

    private val binding: FragmentGameCommPeopleConfigBinding by autoClearValue {
        FragmentGameCommPeopleConfigBinding.inflate(layoutInflater)
    }
    /**
     * Keys both the config map and the fallback list, and is the key used when saving.
     */
    private var peopleIndex = 0
    /**
     * Stays null when the map has no entry and the list is null, and then scrolling stores
     * nothing.
     */
    private var numberConfig: GameNumberConfigBean? = null
    /**
     * One adapter instance serves all four wheels.
     */
    private val wheelAdapter by autoClearValue { RangeWheelAdapter(context, 0, 15) }
    private val scrollListener = object : OnWheelScrollListener {
        override fun onScrollingFinished(wheelView: WheelView?) {
            super.onScrollingFinished(wheelView)
            if (wheelView == null) return
            // Any wheel other than 1..3 maps to the first count entry
            var position = 0
            // For example, config_wheel_view2 writes to entry 2, and configWheelView0 falls
            // through to entry 0.
            when (wheelView.id) {
                R.id.config_wheel_view1 -> position = 1
                R.id.config_wheel_view2 -> position = 2
                R.id.config_wheel_view3 -> position = 3
            }
            numberConfig?.let {
                val countConfigBean = it.count_config_dto_list[position]
                // Stores the wheel's item index as the count, the same value populateWheels later
                // passes to setCurrentItem.
                countConfigBean.count = wheelView.currentItem
            }
            // Saving into the map makes later loadConfig calls prefer this edited copy over the
            // list.
            numberConfig?.let { GameDataManager.putNumberConfig(peopleIndex, it) }
        }
    }

    private fun loadConfig() {
        peopleIndex = arguments?.getInt("bundle_game_people_config_index") ?: 0
        // The map entry wins over the list entry for the same index.
        numberConfig = GameDataManager.getNumberConfigMap()[peopleIndex]
            ?: GameDataManager.getGameNumberConfigList()?.get(peopleIndex)
    }

    private fun bindScrollListeners() {
        binding.configWheelView0.run {
            addScrollingListener(scrollListener)
        }
        binding.configWheelView1.run {
            addScrollingListener(scrollListener)
        }
        binding.configWheelView2.run {
            addScrollingListener(scrollListener)
        }
        binding.configWheelView3.run {
            addScrollingListener(scrollListener)
        }
    }

    private fun setupWheels() {
        binding.configWheelView0.run {
            setupWheel(this)
        }
        binding.configWheelView1.run {
            setupWheel(this)
        }
        binding.configWheelView2.run {
            setupWheel(this)
        }
        binding.configWheelView3.run {
            setupWheel(this)
        }
        // Runs after every wheel has its adapter, so the current items apply to filled wheels.
        populateWheels()
    }

    private fun populateWheels() {
        // Only the first four entries reach a wheel; a null config leaves all wheels at their
        // default item.
        numberConfig?.count_config_dto_list?.forEachIndexed { index, config ->
            when (index) {
                0 -> binding.configWheelView0.setCurrentItem(config.count)
                1 -> binding.configWheelView1.setCurrentItem(config.count)
                2 -> binding.configWheelView2.setCurrentItem(config.count)
                3 -> binding.configWheelView3.setCurrentItem(config.count)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadConfig()
        // Wheels are filled and positioned before the listeners are added in the next line.
        setupWheels()
        bindScrollListeners()
    }

    private fun setupWheel(wheelView: WheelView) {
        // Called once per wheel, so the shared adapter gets the same style four times.
        wheelAdapter.setStyle(
            // the rows' text size; the wheel shows its own default number of rows
            WheelStyle.Builder().setTextSize(14).build()
        )
        wheelView.adapter = wheelAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private var cachedViews: HashMap<*, *>? = null

    private fun clearCache() {
        cachedViews?.clear()
    }

}
