/*
 * Shows a three-tab screen. onCreate inflates activity_fans into the base container, and
 * onPostCreate, once those views exist, ties the tab titles to the view pager and picks the
 * starting tab from the "position" extra. createFragment supplies FansListFragment as the content.
 */
package cn.seltarel.venus.my.attention

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.chat.helper.bindTitleIndicator
import app.fans.gift.FansListFragment
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import net.lucode.hackware.magicindicator.MagicIndicator

@Route(path = "/main/fans_attentions")
class FansAttentionActivity : BaseFragmentActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated into R.id.container instead of set as the content view, so the base activity's
        // own layout stays around it.
        layoutInflater.inflate(R.layout.activity_fans, findViewById<ViewGroup>(R.id.container))
        adjustStatusBarHeight()
        setBackgroundRes(R.color.gray)
        setBackButtonType(3)
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        val listOf = listOf<String>("好友", "关注", "粉丝")
        // The tabs drive FansListFragment's pager, whose pages are in the same order.
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        bindTitleIndicator(this, listOf, viewPager, findViewById<View>(R.id.indicator) as MagicIndicator, R.color.red, R.color.text_content, 17.0f, 16.0f)
        // With no extra the pager stays on its first page; position 2, for example, opens the
        // third tab, "粉丝".
        val intExtra: Int = intent.getIntExtra("position", 0)
        if (intExtra != 0) {
            viewPager.currentItem = intExtra
        }
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean = false
    override fun createFragment(): Fragment = FansListFragment()
}
