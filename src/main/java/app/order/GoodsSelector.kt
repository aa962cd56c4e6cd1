/*
 * Builds a row of product cards inside a parent ViewGroup and tracks the selected one. The init
 * block sizes the padding and card width from the screen width. It then inflates one
 * GoodsItemHolder per GoodBean, stores the bean as the card's tag and preselects the first good
 * tagged "RCMD". Every card click goes through selectView, which clears the selection on all
 * children, marks the clicked card, stores its bean in selectedGood and notifies the listener.
 */
package app.order

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.ScreenUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GoodBean

/**
 * 充值商品选择栏
 */
class GoodsSelector(private val goodsParent: ViewGroup, goods: List<GoodBean>?, private val listener: GoodsSelectListener?) {
    private val clickListener = View.OnClickListener { v -> selectView(v) }
    /**
     * 当前选中
     */
    var selectedGood: GoodBean? = null
        private set

    /**
     * 选择某一个商品
     */
    fun selectView(view: View) {
        // Clearing every child first leaves at most one card selected.
        for (i in 0 until goodsParent.childCount) {
            goodsParent.getChildAt(i)
                    .isSelected = false
        }
        view.isSelected = true
        val tag = view.tag
        // A card built from a null good is still highlighted, but selectedGood and the listener
        // are left unchanged.
        if (tag is GoodBean) {
            selectedGood = tag
            listener?.onGoodSelected(tag)
        }
    }

    class GoodsItemHolder(context: Context, good: GoodBean?, parent: ViewGroup, listener: View.OnClickListener) {
        val root: View

        init {
            root = LayoutInflater.from(context)
                    .inflate(R.layout.item_vip_good, parent, false)
            root.setOnClickListener(listener)
            // The tag carries the bean back to selectView when the card is clicked.
            root.tag = good
            val tvName = root.findViewById<TextView>(R.id.tv_good_name)
            tvName.text = good?.name
            val tvPrice = root.findViewById<TextView>(R.id.tv_good_total_money)
            tvPrice.text = good?.price_show
            val tvPerMonth = root.findViewById<TextView>(R.id.tv_good_price)
            tvPerMonth.text = "¥" + good?.price_per_month + "/月"
            val tvSale = root.findViewById<TextView>(R.id.tv_sale)
            // The discount badge is hidden when the discount is null or empty.
            if (TextUtils.isEmpty(good?.discount)) {
                tvSale.visibility = View.GONE
            } else {
                tvSale.visibility = View.VISIBLE
            }
            tvSale.text = good?.discount
        }
    }

    init {
        val context = goodsParent.context
        val resource = context.resources
        val ratio = 0.97
        val screenWidth = resource.displayMetrics.widthPixels * ratio
        val maxWidth = ScreenUtils.dp2px(goodsParent.context, 365f)
        // Worked example: on a 1080 px wide screen, 1080 * 0.97 = 1047.6. If dp2px returns 1095,
        // validWidth is 1047.6. That gives parentSpace 104, so 52 px of padding on each side,
        // validItemRegion 942 and itemWidth 314.
        val validWidth = Math.min(screenWidth, maxWidth.toDouble())
        val parentSpace = (validWidth * 0.1).toInt()
        goodsParent.setPadding(parentSpace / 2, 0, parentSpace / 2, 0)
        // Turning off clipping lets the cards draw into the padding and outside the parent's
        // bounds.
        goodsParent.clipChildren = false
        goodsParent.clipToPadding = false

        //item 的宽度
        val validItemRegion = (validWidth * 0.9).toInt()
        val itemWidth = validItemRegion / 3

        goods?.let { list ->
            var selectedItem: View? = null
            list.forEach {
                val holder = GoodsItemHolder(goodsParent.context, it, goodsParent, clickListener)
                goodsParent.addView(holder.root, ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT))
                // Only the first "RCMD" good is preselected; if there is none, nothing is selected
                // and selectedGood stays null.
                if (selectedItem == null && TextUtils.equals(it.tag, "RCMD")) {
                    selectedItem = holder.root
                }
            }
            selectedItem?.let {
                selectView(it)
            }
        }
    }
}
