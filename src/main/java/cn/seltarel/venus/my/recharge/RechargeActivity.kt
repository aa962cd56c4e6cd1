/*
 * Hosts a RechargeFragment as the recharge screen and turns the title bar's extra text into a link
 * to the server's charge page. It posts a GiftList event on the EventBus whenever the user leaves,
 * by either the title back control or the system back key. It also supplies tracking properties
 * built from the account's sex.
 */
package cn.seltarel.venus.my.recharge

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.account.AccountManager
import app.core.feature.api.ApiUrls
import app.room.data.GiftList
import app.route.RouteNavigator
import app.fragment.BaseFragment
import app.util.JsonBuilder
import app.stats.EventSender
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.svga.dialog.args.ArgsBundles
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

@Route(path = "/setting/recharge")
class RechargeActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar's extra text view is shown here and opens the server's charge page in the web activity.
        findViewById<TextView>(R.id.title_more_text).apply {
            this.text = "钻石记录"
            this.setTypeface(Typeface.DEFAULT_BOLD)
            this.visibility = View.VISIBLE
            this.setOnClickListener(WebLinkClickListener)
        }
        setTitle(getString(R.string.app_recharge))
    }

    /**
     * As an object it holds no reference to any activity, so the one instance can be attached in
     * every onCreate without keeping a finished screen alive.
     */
    object WebLinkClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            RouteNavigator.navigate("/web/activity", ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.CHARGE_PAGE))
        }
    }

    override fun clickBackToFinish(view: View?) {
        super.clickBackToFinish(view)
        EventBus.getDefault().post(GiftList())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(GiftList())
    }

    override fun createFragment(): BaseFragment = RechargeFragment()

    override fun getTrackProperties(): JSONObject {
        val builder = JsonBuilder.create()
        // Account sex 0 is sent as "2", and any other value, such as 1, is sent as "1".
        val sex = if (AccountManager.getSex() == 0) "2" else "1"
        builder.put("sex", sex)
        return EventSender.buildContentJsonWithArgs(-13L, 6, builder.json.toString())
    }
}
