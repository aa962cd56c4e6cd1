/*
 * Hosts the gift wall screen. onCreate sets a fixed title and styling. createFragment makes the
 * wall fragment with an empty argument bundle and records on the activity intent whether the
 * requested uid is the logged-in account.
 */
package cn.seltarel.venus.my.gift.ui.wall

import android.os.Bundle
import app.fragment.BaseFragment
import app.account.AccountManager
import gift.wall.ui.GiftWallFragment
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/gift_wall")
class GiftWallActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawableResource(R.drawable.im_chat_background)

        //设置标题
        setTitle(getString(R.string.fm_user_info_gift_wall))
        setTitleTextColor(R.color.white)
        setBackButtonType(3)
    }

    override fun createFragment(): BaseFragment? {
        val fragment = GiftWallFragment()
        val args = Bundle()
        val resId = intent.getLongExtra("uid", 0L);
        // A missing uid extra defaults to 0, and is_myself is true exactly when that value equals
        // the current account uid.
        intent.putExtra("is_myself", resId == AccountManager.getUid())
        fragment.arguments = args
        return fragment
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return true
    }
}
