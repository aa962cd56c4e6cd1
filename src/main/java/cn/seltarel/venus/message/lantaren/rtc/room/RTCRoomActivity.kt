/*
 * Runs a live room screen that keeps the display on while it is visible. It reads a room id and an
 * optional LantaRenCombineInfo from the intent and passes both to the presenter's
 * leaveLastEnterNewRoom, then waits for the presenter to call back through showRoomInfo. On
 * success the loaded info replaces combineInfo, is published to RoomInfoViewModel and selects
 * which game fragment to attach. On failure a toast is shown and the activity finishes.
 */
package cn.seltarel.venus.message.lantaren.rtc.room

import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.blood.BloodFragment
import app.chat.helper.showToast
import app.im.notify.LantaRenManager
import app.ui.binding.ActivityRtcRoomBinding
import app.lantaren.room.RoomEnterPresenter
import app.lantaren.room.RoomInfoCallback
import app.lantaren.room.RoomInfoViewModel
import cn.seltarel.base.activity.MVPBaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenCombineInfo
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 房间渲染页面
 */
@Route(path = "/chat/voice_room")
class RTCRoomActivity : MVPBaseActivity<RoomEnterPresenter, RoomInfoCallback>(),
    RoomInfoCallback {

    private lateinit var binding: ActivityRtcRoomBinding
    /**
     * Stays 0 when the intent has no room_id extra, and the presenter still receives that 0.
     */
    private var roomId = 0L
    var combineInfo: LantaRenCombineInfo? = null //房间数据源头，所有房间相关数据都是围绕着这个开展
    /**
     * True only after a game fragment transaction was committed without throwing; startGameFlow
     * reads it to decide whether to reset room state.
     */
    private var hasGameFragment = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityRtcRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        parseIntentData()
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }

    override fun getPresenterClass(): Class<RoomEnterPresenter> {
        return RoomEnterPresenter::class.java
    }

    override fun getViewClass(): Class<RoomInfoCallback> {
        return RoomInfoCallback::class.java
    }

    private fun parseIntentData() {
        roomId = intent.getLongExtra("room_id", 0L)
        // A missing extra, or a Parcelable of another class, gives null here, and the presenter is
        // then called with null info.
        combineInfo = intent.getParcelableExtra<Parcelable>("voice_room_info") as? LantaRenCombineInfo
        presenter.leaveLastEnterNewRoom(roomId, combineInfo)
    }

    /**
     * 房间信息返回入口，成功则添加游戏页面，失败则提示并关闭房间
     */
    override fun showRoomInfo(roomResult: Result<Any?>, isQueueRoom: Boolean) {
        // Both a successful Result and a non-null value are required. A success holding null falls
        // through to the error path, where exceptionOrNull is null and the network-error text is
        // shown.
        if (roomResult.isSuccess && roomResult.getOrNull() != null) {
            // The cast is checked only at runtime, so a non-null value of another class throws
            // ClassCastException here.
            combineInfo = roomResult.getOrNull()!! as LantaRenCombineInfo
            // Fragments that get RoomInfoViewModel from this activity's ViewModelProvider share
            // this instance and see the new roomInfo.
            ViewModelProvider(this).get(RoomInfoViewModel::class.java).roomInfo.value =
                combineInfo
            addGameFragment()//添加游戏Fragment
            // The fragment is attached first, so hasGameFragment already reflects this load when
            // startGameFlow reads it.
            startGameFlow(isQueueRoom)
            return
        }
        val errMsg = roomResult.exceptionOrNull()?.message ?: getString(R.string.blood_network_error)
        showToast(errMsg)
        this@RTCRoomActivity.closeRoom()
    }

    /**
     * 游戏之间的步骤处理在这里面
     */
    private fun startGameFlow(isQueueRoom: Boolean) {
        if (isQueueRoom) {
            //nothing to do
            return
        }
        // The current room is set in LantaRenManager and its seats are cleared only when a game
        // fragment was attached; a null combineInfo skips both steps.
        if (hasGameFragment) {
            //更新当前房间数据
            combineInfo?.let {
               LantaRenManager.setCurrentRoom(it)
                //清空所有麦位
               LantaRenManager.clearSeats()
            }
        }
    }

    /**
     * 添加游戏布局
     */
    private fun addGameFragment() {
        // Only room_type "BLOOD" maps to a fragment. Any other type, or a missing room_detail,
        // leaves laySupFragment empty and hasGameFragment false.
        val gameFragment: BloodFragment? =
            when (combineInfo?.room_detail?.room_type) {
                "BLOOD" -> BloodFragment()
                else -> null
            }
        var added = false
        gameFragment?.let {
            try {
                val fragmentManager = supportFragmentManager
                val ft = fragmentManager.beginTransaction()
                ft.replace(R.id.laySupFragment, it, it.javaClass.name)
                // commitAllowingStateLoss lets the transaction run even after state was saved, but
                // the change is then lost if the activity is restored.
                ft.commitAllowingStateLoss()
                added = true
            } catch (e: Exception) {
            }
        }
        // Written on every call, so a later load of a non-BLOOD room resets the flag to false.
        hasGameFragment = added
    }

    private fun closeRoom() {
        finish()
    }
}
