/*
 * Enters a voice room from anywhere in the app and handles the dialogs for leaving or shutting
 * down the current one. A join asks joinModel for room info, and JoinRoomCallback takes the
 * response. From there it goes straight to enterRoom or through a password dialog, then to
 * openRoom, which reports success and navigates. One shared joining flag blocks a second lookup
 * while one is in flight.
 */
package app.remote.api

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.blood.BloodGameManager
import app.chat.helper.getResString
import app.chat.helper.showAppToastRes
import app.chat.helper.showErrorToast
import app.chat.helper.showToast
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.PasswordDialog
import app.contract.dialog.SimpleDialog
import app.im.notify.LantaRenManager
import app.net.ApiException
import app.network.ResponseCallback
import app.route.RouteNavigator
import app.svga.dialog.args.ArgsBundles
import app.util.ActivityStack as ActivityManagerUtil
import app.util.ActivityUtils
import app.lantaren.room.LantaRenModel
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.im.bean.keep.BaseUser
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenCombineInfo
import cn.seltarel.venus.message.lantaren.rtc.room.RTCRoomActivity

object LantaRenJoinHelper {

    /**
     * Held by a singleton object for the app's lifetime, and used for every join lookup.
     */
    @SuppressLint("StaticFieldLeak")
    private val joinModel = LantaRenModel()
    /**
     * Set before each lookup and reset in its success or error callback. While it is true, new
     * join requests only show a toast.
     */
    private var joining: Boolean = false

    @JvmOverloads
    fun createArgs(from: String? = "", enterFollow: BaseUser? = null): Bundle {
        return androidx.core.os.bundleOf().apply {
            if (!from.isNullOrEmpty()) {
                putString("from", from)
            }
            if (enterFollow != null) {
                putParcelable("room_follow_user", enterFollow)
            }
        }
    }

    /**
     * Returns early for a non-positive id, or when neither ctx nor the top activity is a
     * FragmentActivity. If the id matches LantaRenManager's current room, it reopens
     * RTCRoomActivity directly. That path makes no lookup, leaves the joining flag alone and never
     * calls onJoinResult.
     */
    @JvmOverloads
    fun joinRoom(ctx: Context?, roomId: Long, extras: Bundle? = null, onJoinResult: ((Boolean) -> Unit)? = null) {
        if (roomId <= 0) return
        val activity = (ctx as? FragmentActivity) ?: ActivityManagerUtil.getInstance().topActivity as? FragmentActivity
            ?: return
        if (LantaRenManager.getCurrentRoom()?.lantaRenId == roomId) {
            Intent(activity, RTCRoomActivity::class.java)
                    .putExtras(ArgsBundles.createLantaRenArgs(null, roomId, extras))
                    .also {
                        activity.startActivity(it)
                    }
            return
        }
        if (joining) {
            showToast(getResString(R.string.vr_joining))
            return
        }
        joining = true
        joinModel.getRoomInfo(roomId, JoinRoomCallback(activity, roomId, extras, onJoinResult))
    }

    private fun showJoinError(activity: FragmentActivity, e: Throwable) {
        if (!ActivityUtils.isAlive(activity)) return

        if (e is ApiException) {
            when (e.code) {
                // Code 411 is the only code that gets a dialog. Its confirm button opens the room
                // carried in the exception data. Other codes rely on the toast the caller already
                // showed.
                411 -> {
                    SimpleDialog(activity).apply {
                        setTitleText(activity.getString(R.string.room_tips))
                        setMessageText(e.message)
                        setConfirmText(activity.getString(R.string.room_look))
                        setCallback(JoinErrorDialogCallback(e, activity))
                    }.self()
                }
            }

        }
    }

    private fun enterRoom(
            activity: FragmentActivity,
            roomId: Long,
            extras: Bundle? = null,
            result: LantaRenCombineInfo,
            onJoinResult: ((Boolean) -> Unit)? = null
    ) {
        // While the user is seated in a game, only a notice dialog appears and the join stops
        // here, so onJoinResult is never invoked.
        if (BloodGameManager.isSeatedInGame()) {
            SimpleDialog(activity).apply {
                setTitleText(getResString(R.string.game_tip))
                setMessageText(getResString(R.string.game_leave_seat))
                setMessageCentered(true)
                setShowCancel(false)
                setConfirmText(activity.getString(R.string.common_confim))
            }.self()
        } else {
            openRoom(roomId, extras, result, onJoinResult)
        }
    }

    private fun openRoom(
            roomId: Long,
            extras: Bundle? = null,
            result: LantaRenCombineInfo,
            onJoinResult: ((Boolean) -> Unit)? = null
    ) {
        onJoinResult?.invoke(true)
        RouteNavigator.openLantaRen(result, roomId, extras, null)
    }

    /**
     * For a room owner with canRelease, a confirm dialog appears. During a running game its
     * confirm runs LeaveRoomRunnable, and otherwise ReleaseRoomRunnable. The message stays empty
     * when no game runs, and closing the dialog runs nothing because leave stays null. In the
     * other case, a seated game player only sees a notice, and anyone else leaves at once.
     */
    fun exitCurrentRoom(canRelease: Boolean) {
        val activity = ActivityManagerUtil.getInstance().topActivity as? FragmentActivity
        if (activity != null) {
            if (canRelease && LantaRenManager.isRoomOwner()) {
                var title = ""
                var desc = ""
                var leave: Runnable? = null
                var release: Runnable? = null
                var cancelText = ""
                var confirmText = ""
                if (BloodGameManager.isGameRunning()) {
                    title = getResString(R.string.vr_room_leave_title)
                    desc = getResString(R.string.vr_room_leave_msg)
                    cancelText = getResString(R.string.common_cancel)
                    confirmText = getResString(R.string.room_let_go)
                    release = LeaveRoomRunnable
                } else {
                    title = getResString(R.string.vr_room_sure_quit)
                    cancelText = getResString(R.string.common_not)
                    confirmText = getResString(R.string.room_shutdown)
                    release = ReleaseRoomRunnable
                }
                SimpleDialog(activity).apply {
                    setTitleText(title)
                    setMessageText(desc)
                    setMessageCentered(true)
                    setCancelText(cancelText)
                    setConfirmText(confirmText)
                    setCallback(LeaveDialogCallback(leave, release))
                }.self()
            } else {
                if (BloodGameManager.isSeatedInGame()) {
                    SimpleDialog(activity).apply {
                        setTitleText(getResString(R.string.game_tip))
                        setMessageText(getResString(R.string.game_leave_seat))
                        setMessageCentered(true)
                        setShowCancel(false)
                        setConfirmText(activity.getString(R.string.common_confim))
                    }.self()
                } else {
                    LantaRenManager.leaveRoom(true)
                }
            }
        }
    }

    object LeaveRoomRunnable : Runnable {
        override fun run() {
            LantaRenManager.startLiveRecord()
        }
    }

    object ReleaseRoomRunnable : Runnable {
        override fun run() {
            LantaRenManager.startLiveRecord()
        }
    }

    /**
     * Maps dialog close to leave and confirm to release. When either one is null, that button runs
     * nothing here.
     */
    private class LeaveDialogCallback(val leave: Runnable?, val release: Runnable?) : DefaultDialogCallback() {

        override fun onClose() {
            leave?.run()
        }

        override fun onAction() {
            release?.run()
        }
    }

    /**
     * Reads the room from the error data and starts RTCRoomActivity with its id. The error must be
     * an ApiException, as showJoinError creates this callback only for one.
     */
    private class JoinErrorDialogCallback(
            val error: Throwable,
            val activity: FragmentActivity
    ) : DefaultDialogCallback() {

        override fun onAction() {
            super.onAction()
            ((error as ApiException).data as? LantaRenCombineInfo)?.let {
                val intent = Intent(activity, RTCRoomActivity::class.java).apply {
                    putExtra("room_id", it.lantaRenId)
                }
                activity.startActivity(intent)
            }
        }
    }

    private class JoinRoomCallback(
            val activity: FragmentActivity,
            val roomId: Long,
            val extras: Bundle? = null,
            val onJoinResult: ((Boolean) -> Unit)? = null
    ) : ResponseCallback<LantaRenCombineInfo>() {

        override fun onSuccess(response: LantaRenCombineInfo) {
            super.onSuccess(response)
            joining = false
            (response)?.also { result ->
                when {
                    // With no password, or when isAnchor is set, the room is entered at once.
                    // Otherwise entry waits for a correct password in the dialog.
                    result.room_detail?.password.isNullOrEmpty() || result.isAnchor -> {
                        enterRoom(activity, roomId, extras, result, onJoinResult)
                    }
                    else -> PasswordDialog.show(activity.supportFragmentManager, PasswordVerifyCallback(result, this, result))

                }
            }
        }

        /**
         * Reports the failure, clears the flag and toasts the message. showJoinError then decides
         * whether a dialog is also needed.
         */
        override fun onError(e: Throwable) {
            super.onError(e)

            RoomJoinReporter.reportJoinFail(roomId, e.message)

            joining = false
            showToast(e.message)
            showJoinError(activity, e)

        }

        private class PasswordVerifyCallback(val info: LantaRenCombineInfo, val joinCallback: JoinRoomCallback, info1: LantaRenCombineInfo) : DefaultDialogCallback() {

            /**
             * Compares the typed text with the room password as plain strings. A match enters the
             * room and returns true. Anything else, including a non-string result, toasts an error
             * and returns false.
             */
            override fun onCheck(result: Any?): Boolean {
                super.onCheck(result)
                val pwdMsg = result as? String
                if (pwdMsg != null && pwdMsg == info.room_detail?.password) {
                    enterRoom(joinCallback.activity, joinCallback.roomId, joinCallback.extras, info, joinCallback.onJoinResult)
                    return true
                }
                showAppToastRes(R.string.room_password_error)
                return false
            }
        }
    }

    /**
     * Looks up a room through getModelRoom, then restarts the normal join with the returned
     * room_id and no context, so the top activity is used. The flag is cleared before that call so
     * the inner joinRoom is not blocked. A null response or room_id ends silently.
     */
    @JvmStatic
    fun fetchRoomAndJoin(roomId: Long) {
        if (joining) {
            showToast(getResString(R.string.vr_joining))
            return
        }
        joining = true
        joinModel.getModelRoom(roomId, object : ResponseCallback<LantaRenCombineInfo>() {
            override fun onSuccess(data: LantaRenCombineInfo?) {
                super.onSuccess(data)
                joining = false
                data?.room_id?.also {
                    joinRoom(null, it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                joining = false
                showErrorToast(e)
            }
        })
    }
}
