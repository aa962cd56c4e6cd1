/*
 * Hosts a user's garage list. createFragment reads uid and sex from the intent, also stores uid
 * under targetUid, and returns a GarageListFragment. onCreate titles the page as the viewer's own
 * garage when uid equals the signed-in uid, otherwise as hers or his by isFemale.
 */
package cn.seltarel.venus.my

import android.os.Bundle
import app.fragment.BaseFragment
import app.account.AccountManager
import app.stats.EventSender
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import org.json.JSONObject

@Route(path = "/me/garage")
class GarageListActivity : BaseFragmentActivity() {

    /**
     * Set from the intent in createFragment and read by onCreate when choosing the title.
     */
    private var uid: Long = 0L
    private var isFemale: Boolean = false

    /**
     * Tracking properties for this page, built from two fixed codes.
     */
    override fun getTrackProperties(): JSONObject {
        return EventSender.buildContentJson(-2901, 10)
    }

    override fun isTopViewVisible(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (uid == AccountManager.getUid()) {
            setTitle("我的车库")
        } else {
            setTitle(if (isFemale) "她的车库" else "他的车库")
        }
    }

    override fun createFragment(): BaseFragment {
        val bundle = Bundle()
        uid = intent.getLongExtra("uid", 0)
        // True when the sex extra is 0, which is also its value when the extra is missing.
        isFemale = intent.getIntExtra("sex", 0) == 0
        // The same uid is also put back into the intent under the targetUid key.
        intent.putExtra("targetUid", uid)

        val fragment = GarageListFragment()
        fragment.arguments = bundle
        return fragment
    }
}
