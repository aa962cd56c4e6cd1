/*
 * Supplies ViewPager2 with one GiftSuitPreviewFragment per gift in the list handed over by
 * GiftSuitDetailFragment; each page receives its gift as a Parcelable under "gift_suit_item_info",
 * the key GiftSuitPreviewFragment reads back.
 */
package gift.suit.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.seltarel.venus.bean.GiftItemBean
import gift.suit.ui.GiftSuitDetailFragment
import gift.suit.ui.GiftSuitPreviewFragment

/**
 * 礼物套装ViewPager2适配器
 * 负责为每个礼物套装页面创建对应的Fragment
 * 
 * @param fragment 父 Fragment
 * @param gifts 礼物数据列表
 */
class GiftSuitPagerAdapter(
    fragment: GiftSuitDetailFragment, 
    private val gifts: ArrayList<GiftItemBean>
) : FragmentStateAdapter(fragment) {
    
    /**
     * 创建指定位置的Fragment
     * 为每个页面创建GiftSuitPreviewFragment并传递对应的礼物数据
     */ 
    override fun createFragment(position: Int): Fragment {
        val fragment = GiftSuitPreviewFragment()
        val bundle = Bundle()
        if (position <= gifts.size) {
            bundle.putParcelable("gift_suit_item_info", gifts[position])
        }
        fragment.arguments = bundle
        return fragment
    }

    /**
     * The page count is the list size, and an empty list gives 0, so ViewPager2 never asks
     * createFragment for a page.
     */
    override fun getItemCount(): Int = if (gifts.isNotEmpty()) gifts.size else 0

}
