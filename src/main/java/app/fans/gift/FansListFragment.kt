/*
 * Hosts a pager of three list fragments in a fixed order: strangers, follows, then fans. The pages
 * are built from class references with empty titles once the activity exists. They are attached
 * through the child fragment manager, and requireView needs the layout to have been created by
 * then.
 */
package app.fans.gift

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.fragment.BaseFragment
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.stranger.StrangerFragment as StrangerListFragment
import cn.seltarel.base.view.banner.view.BannerViewPager
import cn.seltarel.venus.R

class FansListFragment: BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_recommend_page

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val creator = FragmentPagerItems.Creator(context)
        creator.with("", StrangerListFragment::class.java)
        creator.with("", AttentionsListFragment::class.java)
        creator.with("", FansListBaseFragment::class.java)
        val fragmentPagerItemAdapter = FragmentPagerItemAdapter(childFragmentManager, creator.create())
        val viewPager: ViewPager = requireView().findViewById<BannerViewPager>(R.id.view_pager)
        viewPager.adapter = fragmentPagerItemAdapter
    }
}
