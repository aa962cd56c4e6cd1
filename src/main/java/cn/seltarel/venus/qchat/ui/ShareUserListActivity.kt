/*
 * Shows a two-tab pager, friends and star channels, where each tab is a ShareFragment told its
 * list type through arguments. onCreate inflates the layout, wires the back button and a page
 * listener, then fills the titles and builds the pager in that order, since setupPager iterates
 * the titles. An optional "position" extra picks the starting tab.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.view.View
import app.ui.binding.IndicatorPagerBinding
import app.chat.helper.bindTitleIndicator
import app.chat.helper.dpToPx
import app.qchat.share.ShareFragment
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.stats.EventSender
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.view.indicator.CommonTitleIndicator
import com.alibaba.android.arouter.facade.annotation.Route
import org.json.JSONObject

@Route(path = "/main/SHARE_USER_LIST")
class ShareUserListActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: IndicatorPagerBinding

    var titles: MutableList<String> = mutableListOf<String>()
    /**
     * -1 means no starting tab was requested, leaving the pager on its first page.
     */
    var initialPosition = -1
    val indicators: MutableList<CommonTitleIndicator> by lazy { mutableListOf<CommonTitleIndicator>() }

    override fun getTrackProperties(): JSONObject {
        return EventSender.buildContentJson(-20, 6)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_tv -> {
                finish()
            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IndicatorPagerBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        initialPosition = intent.getIntExtra("position", -1)
        setupListeners()
        // initTitles calls setupPager itself, so the pager is built only after both titles are
        // added.
        initTitles()
    }

    fun initTitles() {
        titles.add("好友")
        titles.add("星球频道")
        setupPager()
    }

    fun setupListeners() {
        binding.backTv.setOnClickListener(this)
        binding.viewPager.addOnPageChangeListener(PageChangeListener())
    }

    fun setupPager() {
        // 填充Pager
        val creator = FragmentPagerItems.Creator(this)
        // Tab index decides the list type: 0 gets "FRIEND", 1 gets "STAR_CHANNEL", and any further
        // title would get an empty bundle.
        for ((index, title) in titles.withIndex()) {
            val bundle = Bundle()
            if (index == 0) {
                bundle.putString("SHARE_LIST_TYPE", "FRIEND")
            } else if (index == 1) {
                bundle.putString("SHARE_LIST_TYPE", "STAR_CHANNEL")
            }
            ShareFragment().apply {
                arguments = bundle
            }
            // The pager builds each page from the class and this bundle, so the list type reaches
            // the fragment as its arguments.
            creator.with(title, ShareFragment::class.java, bundle)
        }
        // The indicator is bound to the same titles and pager, so tab order matches page order.
        bindTitleIndicator(this, titles, binding.viewPager, binding.indicator, R.color.color_FF2DD8FF, R.color.color_66FFFFFF, 14f, 14f, dpToPx(21), indicators)
        binding.viewPager.adapter = FragmentPagerItemAdapter(this.supportFragmentManager, creator.create())

        // Only a non-negative extra moves the pager; e.g. position 1 opens the star channel tab.
        if (initialPosition > -1) {
            binding.viewPager.currentItem = initialPosition
        }
    }

}
