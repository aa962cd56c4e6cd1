/*
 * Shows the Alipay and WeChat radio buttons according to the InitInfoManager flags, checks a
 * default and records the chosen type. Later checks in the group map to "alipay" or "wx" and are
 * passed to the listener.
 */
package app.order

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.chat.helper.InitInfoManager
import cn.seltarel.venus.R

/**
 * 支付方式选择器
 */
class PayTypeSelector(payTypeParent: RadioGroup?, private val listener: GoodsSelectListener?) : RadioGroup.OnCheckedChangeListener {
    //支付宝
    private val alipayType = "alipay"
    //微信
    private val wxType = "wx"
    /**
     * 支付方式
     */
    var selectedType: String? = null
        private set

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any checked id other than rb_alipay maps to wx, including -1 when the group's check is
        // cleared.
        selectedType = if (checkedId == R.id.rb_alipay) {
            alipayType
        } else {
            wxType
        }
        listener?.onPayTypeSelected(selectedType)
    }

    init {
        payTypeParent?.setOnCheckedChangeListener(this)
        val alipayRadio = payTypeParent?.findViewById<RadioButton?>(R.id.rb_alipay)
        val wxPayRadio = payTypeParent?.findViewById<RadioButton?>(R.id.rb_wx_pay)
        if (InitInfoManager.isAlipayEnabled() && InitInfoManager.isWechatPayEnabled()) {
            // 两种都开通了，默认选中微信
            alipayRadio?.visibility = View.VISIBLE
            wxPayRadio?.visibility = View.VISIBLE
            wxPayRadio?.isChecked = true
            // The type is also assigned directly, so selectedType holds the default right after
            // construction.
            selectedType = wxType
        } else if (InitInfoManager.isAlipayEnabled() && !InitInfoManager.isWechatPayEnabled()) {
            // 仅开通了支付宝，只显示支付宝
            alipayRadio?.visibility = View.VISIBLE
            alipayRadio?.isChecked = true
            selectedType = alipayType
            wxPayRadio?.visibility = View.GONE
        } else if (!InitInfoManager.isAlipayEnabled() && InitInfoManager.isWechatPayEnabled()) {
            // 仅开通了微信，只显示微信
            alipayRadio?.visibility = View.GONE
            wxPayRadio?.visibility = View.VISIBLE
            wxPayRadio?.isChecked = true
            selectedType = wxType
        } else {
            // 都没开通
            alipayRadio?.visibility = View.GONE
            // With neither method enabled, both buttons are hidden and selectedType stays null.
            wxPayRadio?.visibility = View.GONE
        }
    }
}
