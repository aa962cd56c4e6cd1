/*
 * Hosts a tabbed backpack screen for the user id from the intent, with one tab per backpack type
 * from InitInfoManager. Each tab is a MyPackageFragment that receives the uid and the type key as
 * arguments. Titles are collected in the same loop and order as the pages, so the indicator and
 * the pager line up. After the adapter is set, the pager moves to the tab whose key is ALL after a
 * 500 ms delay, or stays on the first tab if no key matches.
 */
package cn.seltarel.venus.my

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.stats.EventSender
import app.ui.binding.TabPagerBinding
import app.chat.helper.InitInfoManager
import app.chat.helper.bindTitleIndicator
import app.chat.helper.dpToPx
import app.chat.helper.getAppColor
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BackpackBean
import cn.seltarel.venus.view.indicator.CommonTitleIndicator
import com.alibaba.android.arouter.facade.annotation.Route
import org.json.JSONObject

@Route(path = "/me/back_pack")
class MyPackageActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: TabPagerBinding
    /**
     * Stays 0 when the intent carries no uid extra.
     */
    private var userId: Long = 0
    private var titles: MutableList<String> = ArrayList()
    private val indicatorListLazy by lazy { mutableListOf<CommonTitleIndicator>() }

    override fun getTrackProperties(): JSONObject? {
        return EventSender.buildContentJson(-20, 6)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TabPagerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        userId = intent.getLongExtra("uid",0)
        initTitleBar()
    }

    private fun initTitleBar(){
        mBinding.titleBar.backButton.setButtonType(3)
        mBinding.titleBar.titleView.setText(R.string.event_back_pack_txt)
        mBinding.titleBar.titleView.setTextSize(18F)
        mBinding.titleBar.titleView.setTextColor(getAppColor(R.color.v_white))
        mBinding.titleBar.backButton.setOnClickListener(this)
        mBinding.pager.addOnPageChangeListener(EmptyPageChangeListener())
        initViewPager()
    }

    private fun initViewPager() {
        val creator = FragmentPagerItems.Creator(this)
        var defaultIndex = 0
        // If several types share the key ALL, the last one wins.
        InitInfoManager.getBackpackTypes().forEachIndexed { index: Int, typeBean:BackpackBean.TypeBean ->
            if (typeBean.key == "ALL"){
                defaultIndex = index
            }
            val args = Bundle()
            args.putLong("uid", userId)
            args.putString("title_type",typeBean.key)
            // Only the arguments bundle and the class reach the creator; the fragment instance
            // built here merely holds the bundle.
            creator.with(typeBean.value, MyPackageFragment::class.java,  MyPackageFragment().apply { arguments = args }.arguments)
            titles.add(typeBean.value)
        }
        // Needs titles to be complete, since the indicator receives the list the loop built in
        // page order.
        bindTitleIndicator(this, titles, mBinding.pager, mBinding.indicator, R.color.v_white, R.color.v_white_translucent,17F,15F, dpToPx(21), getIndicatorList())
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, creator.create())
        mBinding.pager.adapter = adapter
        var delayTime = 500L
        // defaultIndex is read when the delayed action runs, after the loop has finished.
        mBinding.pager.postDelayed( {
            mBinding.pager.currentItem = defaultIndex
        }, delayTime)
    }

    /**
     * Every callback is empty, so registering it leaves paging behaviour unchanged.
     */
    private class EmptyPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Returns the same lazily created list on each call, so the indicator setup and any later
     * caller share one list.
     */
    private fun getIndicatorList(): MutableList<CommonTitleIndicator> {
        return indicatorListLazy
    }
}
