/*
 * Implements all three ViewPager page-change callbacks with empty bodies, so registering it adds
 * no behaviour to a pager.
 */
package cn.seltarel.venus.qchat.ui

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
}
