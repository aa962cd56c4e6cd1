/*
 * Hosts CreateRoomFragment as the only content of a generic fragment layout, reached through the
 * ARouter path for opening a voice room. Any extras on the launching intent are handed to the
 * fragment as its arguments, so the fragment reads its inputs from its own arguments rather than
 * from the activity's intent.
 */
package cn.seltarel.venus.message.lantaren.rtc.create

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.lantaren.createroom.CreateRoomFragment
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/chat/voice_room_open")
class CreateRoomActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_fragment)
        val fragmentManager: FragmentManager = this.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        val createRoomFragment =
            CreateRoomFragment()
        val bundle = intent.extras
        // Without extras the fragment gets no arguments at all, not an empty Bundle.
        if (bundle != null) {
            createRoomFragment.arguments = bundle
        }
        // Replace, tagged with the class name, leaves exactly one CreateRoomFragment in
        // frame_layout, even when onCreate runs again after recreation.
        fragmentTransaction.replace(
            R.id.frame_layout, createRoomFragment,
            CreateRoomFragment::class.java.name
        )
        fragmentTransaction.commit()
    }

    override fun getBarGravity(): Int {
        return 19
    }
}
