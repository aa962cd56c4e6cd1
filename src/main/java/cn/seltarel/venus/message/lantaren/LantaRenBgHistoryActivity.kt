/*
 * Shows a room's uploaded background history on a black screen, passing the room id and current
 * background image from the launching intent to the fragment as arguments. The right title action
 * toggles the fragment between edit and normal mode. editMode records which mode is active, so the
 * action text switches between its edit and cancel labels.
 */
package cn.seltarel.venus.message.lantaren

import android.os.Bundle
import app.remote.api.BgHistoryFragment as LantaRenBgHistoryFragment
import app.stats.EventSender
import cn.seltarel.venus.R
import cn.seltarel.venus.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import org.json.JSONObject

@Route(path = "/chat/voice_room_bg")
class LantaRenBgHistoryActivity : BaseFragmentActivity() {

    /**
     * Flipped only after the fragment has been told to switch, which keeps the flag, the fragment
     * and the title text in step.
     */
    private var editMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.black)
        setTitle("历史上传")
        setTitleTextColor(R.color.white)
        setTitleRightText("编辑")
        setTitleRightColor(R.color.white)
        setBackButtonType(3)
        onTitleRightClick {
            // This is an unchecked cast. If frame_layout holds no LantaRenBgHistoryFragment,
            // the click throws.
            val historyFragment =
                supportFragmentManager.findFragmentById(R.id.frame_layout) as LantaRenBgHistoryFragment
            if (!editMode) {
                historyFragment.enterEditMode()
                setTitleRightText("取消")
            } else {
                historyFragment.exitEditMode()
                setTitleRightText("编辑")
            }
            editMode = !editMode
        }
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return true
    }

    /**
     * False keeps the status bar font light against the black window set in onCreate.
     */
    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun createFragment(): LantaRenBgHistoryFragment {
        return LantaRenBgHistoryFragment().apply {
            arguments = Bundle().apply {
                // Missing extras become 0 and an empty string, so the fragment always receives
                // both argument keys.
                putLong("room_id", intent.getLongExtra("room_id", 0L))
                putString("room_bg_img", intent.getStringExtra("room_bg_img") ?: "")
            }
        }
    }

    override fun getTrackProperties(): JSONObject {
        return EventSender.buildContentJson(-20, 6)
    }
}
