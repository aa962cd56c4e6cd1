/*
 * Runs an auto-advancing ViewPager banner that shows one tip page per VipInfoFunc entry, with a
 * circle indicator. Construction installs the adapter, registers itself as the pager's touch
 * listener, sets up the indicator, jumps to the entry whose type matches selectType and then
 * starts the cycle. The cycle is a Runnable on a main-looper Handler that moves one page forward
 * every 3000 ms, wraps to the first page and reposts itself. Pressing or moving on the pager
 * removes the pending post, and any other touch action reposts it. stop() clears the handler and
 * detaches the touch listener.
 */
package app.order

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.image.GlobalConfig
import app.indicator.IndicatorHelper
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.VipInfoFunc
import net.lucode.hackware.magicindicator.MagicIndicator

class BannerCarousel(context: Context, vp: ViewPager?, indicator: MagicIndicator, list: List<VipInfoFunc>?, selectType: String?) : View.OnTouchListener {
    private var pager: ViewPager? = vp
    private var funcs: List<VipInfoFunc>? = list
    private val handler = Handler(Looper.getMainLooper())
    private val autoScrollTask = object : Runnable {
        override fun run() {
            // Worked example: with 4 pages and currentItem 3, index is 4, which is not below count
            // 4, so the pager wraps to page 0.
            val index = (pager?.currentItem ?: 0) + 1
            val count = if (pager != null && pager?.adapter != null) {
                pager?.adapter?.count ?: 0
            } else {
                0
            }
            pager?.currentItem = if (index < count) {
                index
            } else {
                0
            }
            // Reposting itself keeps the loop alive until removeCallbacks or stop() clears it.
            handler.postDelayed(this, 3000L)
        }
    }


    /**
     * Order matters here: the adapter must be set before selectByType changes currentItem and
     * before start() reads the adapter count.
     */
    init {
        vp?.adapter = BannerAdapter()
        vp?.setOnTouchListener(this)
        IndicatorHelper.setupCircleIndicator(context, indicator, vp, list?.size ?: 0)
        selectByType(selectType)
        start()
    }


    inner class BannerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`
        /**
         * The page count follows funcs directly, so a null list gives an empty pager.
         */
        override fun getCount(): Int = funcs?.size ?: 0

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val func = funcs?.get(position)
            val tipView = LayoutInflater.from(container.context).inflate(R.layout.layout_vip_func_tip, container, false)
            GlobalConfig.getInstance().loadUrlDefault(container.context, tipView.findViewById<NetImageView>(R.id.iv_tip), func?.banner)
            val tvTitle = tipView.findViewById<TextView>(R.id.tv_tip_title)
            tvTitle.text = func?.title
            val tvDesc = tipView.findViewById<TextView>(R.id.tv_tip_desc)
            tvDesc.text = func?.desc
            // The inflated view is both added and returned as the page key, which is what
            // isViewFromObject compares against and destroyItem removes.
            container.addView(tipView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return tipView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }

    /**
     * 通过类型展示首项
     */
    fun selectByType(selectType: String?): Int {
        // Stays 0 when selectType is empty, the list is null or empty, or no type matches.
        var selectIndex = 0
        if (!TextUtils.isEmpty(selectType) && !funcs.isNullOrEmpty()) {
            // The loop does not break, so with duplicate types the last matching index is the one
            // selected and returned.
            funcs?.indices?.forEach {
                if (TextUtils.equals(selectType, funcs?.get(it)?.type)) {
                    selectIndex = it
                    pager?.currentItem = it
                }
            }
        }
        return selectIndex
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN || event?.action == MotionEvent.ACTION_MOVE || event?.action == MotionEvent.ACTION_HOVER_MOVE) {
            // The pending scroll is cancelled while a finger is down or moving.
            handler.removeCallbacks(autoScrollTask)
        } else {
            //离开屏幕继续自动滚动
            handler.removeCallbacks(autoScrollTask)
            handler.postDelayed(autoScrollTask, 3000L)
        }
        // Returning false leaves the event to the ViewPager, so manual swiping still works.
        return false
    }

    /**
     * 停止滚动
     */
    fun stop() {
        // A null token removes every callback and message on this handler, including
        // autoScrollTask.
        handler.removeCallbacksAndMessages(null)
        pager?.setOnTouchListener(null)
    }

    /**
     * 开始滚动
     */
    fun start() {
        // Does nothing while the adapter has at most one page.
        if ((pager?.adapter?.count ?: 0) <= 1) {
            return
        }
        handler.postDelayed(autoScrollTask, 3000L)
    }
}
