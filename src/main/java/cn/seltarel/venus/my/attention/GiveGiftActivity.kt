/*
 * Hosts PackageGiftFragment as this screen's content, under the handout_gift title set in
 * onCreate.
 */
package cn.seltarel.venus.my.attention

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fans.gift.PackageGiftFragment
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity

class GiveGiftActivity : BaseFragmentActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTitle(getString(R.string.handout_gift))
    }

    override fun createFragment(): Fragment = PackageGiftFragment()
}
