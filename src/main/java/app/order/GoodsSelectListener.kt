/*
 * Callbacks for the chosen product and the chosen pay type.
 */
package app.order

import cn.seltarel.venus.bean.GoodBean

interface GoodsSelectListener {
    fun onGoodSelected(good: GoodBean?)

    fun onPayTypeSelected(type: String?)
}
