/*
 * Attaches a CommonNavigator to a MagicIndicator, with one BlackTitleView per title string and no
 * indicator drawn. The navigator is bound to the ViewPager so page changes update the titles and
 * tapping a title switches the page.
 */
package app.chat.helper

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.seltarel.venus.util.BlackTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 给一个 ViewPager 绑定使用 BlackTitleView 标题的 CommonNavigator（不显示指示器）
 */
fun bindTabs(
    context: Context,
    titles: List<String>,
    viewPager: ViewPager,
    indicator: MagicIndicator,
    boldSelected: Boolean,
    boldNormal: Boolean,
    textSize: Int,
    fakeBold: Boolean,
    lineThickness: Float,
    tightSectionEnds: Boolean
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        // Each title starts selected only if its index is the pager's current item, and a tap
        // makes that index the current page.
        override fun getTitleView(ctx: Context, index: Int): IPagerTitleView {
            val title = BlackTitleView(ctx, titles[index], boldSelected, boldNormal, textSize, fakeBold, lineThickness)
            title.isSelected = viewPager.currentItem == index
            title.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewPager.currentItem = index
                }
            })
            title.isSelected = viewPager.currentItem == index
            // When tightSectionEnds is false every title's padding is zeroed; when true only the
            // last title's is, and the others keep the padding BlackTitleView gives them.
            if (!tightSectionEnds) {
                title.setPadding(0, 0, 0, 0)
            } else {
                if (index == titles.size - 1) {
                    title.setPadding(0, 0, 0, 0)
                }
            }
            return title
        }

        override fun getIndicator(ctx: Context): IPagerIndicator? = null
    }

    // With adjust mode off, titles keep their own widths instead of sharing the bar's width
    // equally.
    commonNavigator.isAdjustMode = false
    indicator.navigator = commonNavigator
    // Forwards the pager's scroll and selection events to the indicator so the selected title
    // follows the page.
    ViewPagerHelper.bind(indicator, viewPager)
}
