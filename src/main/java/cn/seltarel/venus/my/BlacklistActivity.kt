/*
 * The blacklist screen at route "/setting/blacklist". onCreate styles the title bar after the base
 * setup, createFragment supplies the list fragment, and getTrackProperties returns event
 * properties built by EventSender.
 */
package cn.seltarel.venus.my

import android.os.Bundle
import app.fragment.BaseFragment
import app.stats.EventSender
import app.core.venus.my.BlacklistFragment
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import org.json.JSONObject

/**
 * 黑名单列表
 *
 */
@Route(path = "/setting/blacklist")
class BlacklistActivity : BaseFragmentActivity() {

    /**
     * Styling runs after super.onCreate: an empty title, white title text, venus_title_bg
     * background and back button type 3.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("")
        setTitleTextColor(R.color.white)
        setBackgroundRes(R.color.venus_title_bg)
        setBackButtonType(3)
    }

    override fun createFragment(): BaseFragment {
        return BlacklistFragment()
    }

    /**
     * Returning true requests a status bar placeholder from the base activity.
     */
    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return true
    }

    override fun getTrackProperties(): JSONObject {
        return EventSender.buildContentJson(
            -20,
            6
        )
    }
}
