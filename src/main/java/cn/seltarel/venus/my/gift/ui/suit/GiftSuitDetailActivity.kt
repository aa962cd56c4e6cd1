/*
 * Hosts the gift suit detail screen. onCreate styles the window and the title bar from the
 * launching intent. createFragment builds the detail fragment and passes it the gift suit parcel
 * read from that same intent.
 */
package cn.seltarel.venus.my.gift.ui.suit

import android.os.Bundle
import androidx.fragment.app.Fragment
import gift.suit.ui.GiftSuitDetailFragment
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GiftGroupBean
import cn.seltarel.venus.main.BaseFragmentActivity

class GiftSuitDetailActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawableResource(R.drawable.im_chat_background)

        //设置标题
        val str = intent.getStringExtra("gift_suit_name") as String
        // The title is replaced only when the name is non-empty, so an empty name keeps the title
        // the base activity already set.
        if(str.length>0){
            setTitle(str)
        }
        setTitleTextColor(R.color.white)
        setBackButtonType(3)
    }

    override fun createFragment(): Fragment? {
        val detailFragment = GiftSuitDetailFragment()
        val args = Bundle()
        args.putParcelable("gift_suit_info",intent?.getParcelableExtra<GiftGroupBean>("gift_suit_info"))
        detailFragment.arguments = args
        return detailFragment;
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return true
    }
}
