/*
 * Shows the stranger list by hosting a new StrangerFragment in the base fragment activity, with
 * the title taken from the stranger message string.
 */
package cn.seltarel.venus.message

import android.os.Bundle
import app.fragment.BaseFragment
import app.stranger.StrangerFragment
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/message/stranger_list")
class StrangerListActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.message_stranger_title))
    }

    override fun createFragment(): BaseFragment {
        return StrangerFragment()
    }
}
