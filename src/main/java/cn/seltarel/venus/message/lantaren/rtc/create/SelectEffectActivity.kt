/*
 * Shows SelectEffectFragment in the generic fragment layout and passes the launching intent's
 * extras on as its arguments. Unlike the room-creation screen, it has no route annotation and
 * keeps the base activity's bar gravity.
 */
package cn.seltarel.venus.message.lantaren.rtc.create

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.lantaren.effect.select.SelectEffectFragment
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R

class SelectEffectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_fragment)
        val fragmentManager: FragmentManager = this.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        val fragment =
            SelectEffectFragment()
        val bundle = intent.extras
        // When the intent carries no extras, the fragment's arguments stay null, so the fragment
        // must cope with missing inputs.
        if (bundle != null) {
            fragment.arguments = bundle
        }
        // Replace keeps a single SelectEffectFragment in frame_layout, which can be found by its
        // class-name tag.
        fragmentTransaction.replace(
            R.id.frame_layout, fragment,
            SelectEffectFragment::class.java.name
        )
        fragmentTransaction.commit()
    }
}
