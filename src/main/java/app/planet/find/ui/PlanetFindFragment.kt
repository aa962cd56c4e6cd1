/*
 * Hosts the find screen: a title bar with back and create actions, and a pager with two tabs that
 * each show a recommend list fragment. The binding and the indicator list are held in auto-clear
 * values. When the view is created, the fragment registers on the event bus and builds the title
 * bar, then the tabs. It unregisters when the view is destroyed. A non-null album event received
 * on the main thread closes the hosting activity.
 */
package app.planet.find.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.autoclear.AutoClearValues
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import app.chat.helper.EventBusHelper
import app.chat.helper.bindTitleIndicator
import app.chat.helper.dpToPx
import app.chat.helper.getAppColor
import app.chat.helper.getResString
import app.fragment.BaseFragment
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.room.data.star.StarAlbum
import app.route.RouteNavigator
import app.util.ActivityUtils
import cn.seltarel.venus.R
import app.ui.binding.PlanetPagerBinding as FragmentPlanetFindBinding
import cn.seltarel.venus.view.indicator.CommonTitleIndicator

class PlanetFindFragment : BaseFragment() {
    private val mBinding by AutoClearValues.create { FragmentPlanetFindBinding.inflate(layoutInflater) }
    private val mPageTitles by AutoClearValues.create { mutableListOf<CommonTitleIndicator>() }
    override fun onDestroyView() {
        // Paired with register in onViewCreated, so the bus registration lasts only as long as the
        // view.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun createContentView(inflater: LayoutInflater): View =
        mBinding.root

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onFinishActivityEvent(albumBean: StarAlbum?) {
        // Any non-null album event finishes the activity, whatever its contents; a null one is
        // ignored.
        if (albumBean != null) {
            activity?.finish()
        }
    }

    private fun setupTabs() {
        val creator = FragmentPagerItems.Creator(requireContext())
        val titles = arrayListOf(
            getResString(R.string.text_recommend),
            getResString(R.string.text_new)
        )
        // Tab order sets the type argument: index 0 gets HOT and index 1 gets NEW, which
        // PlanetRecommendFragment reads back under the same key.
        titles.forEachIndexed { index, s ->
            creator.with(
                s,
                PlanetRecommendFragment::class.java,
                bundleOf("type_planet_recommend" to if (index == 0) "HOT" else "NEW")
            )
        }
        // The value returned by bindTitleIndicator is ignored; the let block only runs the adapter
        // assignment after the indicator is bound.
        bindTitleIndicator(requireContext(),
            titles,
            mBinding.findPlanetViewPager,
            mBinding.findPlanetIndicator,
            unSelectedColor = R.color.white_color,
            selectedColor = R.color.white_color_normal,
            textSize = 16f,
            selectedTextSize = 16f,
            paddingLeft = dpToPx(21),
            indicators = mPageTitles
        ).let {
            // The pager adapter gets the child fragment manager, so the tab fragments are
            // managed together with this fragment.
            mBinding.findPlanetViewPager.adapter =
                FragmentPagerItemAdapter(childFragmentManager, creator.create())
        }
    }

    private fun setupTitleBar() {
        mBinding.findPlanetTitleIn.run {
            // The status bar spacer is sized to the device status bar height, so the title sits
            // below it.
            statusBarView.layoutParams.height =
                ActivityUtils.getStatusBarHeight(
                    context
                )
            titleView.run {
                text = getResString(R.string.text_find)
                setTextColor(getAppColor(R.color.white_color))
            }
            rightTitleView.run {
                text = getResString(R.string.text_create)
                visibility = View.VISIBLE
                setOnClickListener {
                    // Opens the create star route with no extras.
                    RouteNavigator.navigate("/main/CREATE_STAR", null)
                }
            }
            backButton.setOnClickListener {
                requireActivity().finish()
            }
        }
    }

    private fun initViews() {
        setupTitleBar()
        setupTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        initViews()
    }
}
