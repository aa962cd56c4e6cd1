/*
 * Base room fragment that waits for room info from an activity-scoped ViewModel and calls initRoom
 * when that info first arrives. Taps on seats become presenter mike operations or a profile
 * dialog, chosen by whether the seat is empty, whether the user is seated, and the user's owner or
 * host role. Any mike result, success or error, calls pause(). The room id sent with every
 * operation is combineInfo.live_detail.id, which falls back to 0 while the info is missing. Most
 * RoomView callbacks are empty hooks for subclasses.
 */
package app.lantaren.room

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.fragment.BasePresenterFragment
import app.account.AccountManager
import app.contract.dialog.SeatMenuDialog
import app.chat.helper.showErrorToast
import app.lantaren.seat.showCancelButton
import app.lantaren.seat.showSeatName
import app.im.notify.LantaRenManager
import app.blood.BloodGameManager
import app.lantaren.blood.dialog.UserProfileDialog
import app.util.PermissionHelper
import app.util.permission.PermissionCallback
import cn.seltarel.im.bean.IMessageWrapper
import cn.seltarel.im.custom.command.ChatRoomEnterAttachment
import cn.seltarel.im.ui.adapter.RoomMessageAdapter
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenCombineInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.util.Entry
import com.trello.rxlifecycle2.android.FragmentEvent

abstract class RoomActivityBase : BasePresenterFragment<RoomPresenter<FragmentEvent, RoomView<FragmentEvent>>, RoomView<FragmentEvent>>(),
        RoomView<FragmentEvent>, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Written only by the ViewModel observer, and null until room info arrives.
     */
    var combineInfo: LantaRenCombineInfo? = null

    /**
     * The adapter reads the shared LantaRenManager.messages list, so notifyMessages must only
     * follow changes already made to that list.
     */
    val messageAdapter: RoomMessageAdapter by lazy {
        RoomMessageAdapter(LantaRenManager.getMessages(), null)
    }

    fun notifyMessages(inserted: Boolean) {
        if (inserted) {
            // Targets the last message row after the headers. With 1 header and 5 messages,
            // position 1 + 5 - 1 = 5 is notified, so the new message must already be appended to
            // the list.
            messageAdapter.notifyItemInserted(messageAdapter.headerLayoutCount + messageAdapter.data.size - 1)
        } else {
            messageAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the activity, so the room info is shared with other
        // fragments; the observer is tied to this fragment's lifecycle.
        ViewModelProvider(requireActivity()).get(RoomInfoViewModel::class.java).roomInfo.observe(this, Observer {
            // true only when the stored info goes from null to non-null, so later updates of an
            // already loaded room do not run initRoom again.
            val loaded = this@RoomActivityBase.combineInfo == null && it != null
            this@RoomActivityBase.combineInfo = it
            onRoomInfoLoaded(loaded)
        })
    }

    /**
     * Subclasses that override this must call super, or initRoom never runs.
     */
    open fun onRoomInfoLoaded(loaded: Boolean) {
        if (loaded) {
            initRoom()
        }
    }

    abstract fun initRoom()

    override fun onMikeChanged(operate: String, isMyOperation: Boolean) {
        pause()
    }

    fun onRoomClosed() {
        activity?.finish()
    }

    override fun handleEvent(event: Any) {
        // Events that are not a Result are ignored.
        val e = event as? Result<*> ?: return
        if (e.isSuccess) {
            // On success, a join notice carrying the user's nickname is sent to the room; on
            // failure, the user leaves the room.
            ChatRoomEnterAttachment().apply {
                enter_content = this@RoomActivityBase.getString(R.string.tips_room_join_success,
                        AccountManager.getNickName())
                LantaRenManager.sendAttachment(this)
            }
        }
        if (!e.isSuccess) {
            LantaRenManager.leaveRoom(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created lazily, on its first use here at the latest.
        messageAdapter.setOnItemChildClickListener(this)
    }

    override fun onMikeError(operate: String, e: Throwable) {
        pause()
        e.showErrorToast()
    }

    override fun onUpdateSeats(seats: List<LantaRenSeat>?) {
    }

    fun updateSeat(seat: LantaRenSeat, index: Int) {
        // An empty seat leads to mike operations; an occupied seat opens the occupant's profile.
        if (seat.user == null) {
            // 已上麦
            val selfSeat = LantaRenManager.getSelfSeat()
            if (selfSeat != null) {
                // A seated user who is neither owner nor host gets no menu, and tapping an empty
                // seat sends "SKIP" for that index directly.
                if (LantaRenManager.isRoomOwner() || BloodGameManager.isHostSeat()) {
                    SeatMenuDialog().apply {
                        showSeatName(index, this)
                        // The label and the action both follow seat.isCLose: a closed seat offers
                        // "open" (isClose = false), and an open seat offers "close".
                        addItem(this@RoomActivityBase.getString(if (seat.isCLose) R.string.open_mike else R.string.close_mike)) {
                            this@RoomActivityBase.presenter.closeOpenMike(combineInfo?.live_detail?.id
                                    ?: 0L, index, !seat.isCLose)
                        }

                        // Skipping is offered only for seats that are not closed.
                        if (!seat.isCLose) {
                            addItem(this@RoomActivityBase.getString(R.string.txt_jump_seat)) {
                                this@RoomActivityBase.presenter.skipMike(combineInfo?.live_detail?.id
                                        ?: 0L, index)
                            }
                        }
                        showCancelButton(this)
                        show(this@RoomActivityBase.requireFragmentManager(), null)
                    }
                } else {
                    presenter.skipMike(combineInfo?.live_detail?.id
                            ?: 0L, index)
                }
            } else if (LantaRenManager.isRoomOwner()) {
                SeatMenuDialog().apply {
                    showSeatName(index, this)
                    val openCloseString = if (seat.isCLose) {
                        R.string.open_mike
                    } else {
                        R.string.close_mike
                    }
                    addItem(this@RoomActivityBase.getString(openCloseString)) {
                        this@RoomActivityBase.presenter.closeOpenMike(combineInfo?.live_detail?.id
                                ?: 0L, index, !seat.isCLose)
                    }
                    if (!seat.isCLose) {
                        addItem(this@RoomActivityBase.getString(R.string.shangmai)) {
                            this@RoomActivityBase.presenter.upDownMyMike(combineInfo?.live_detail?.id
                                    ?: 0L, index)
                        }
                    }
                    showCancelButton(this)
                    show(this@RoomActivityBase.requireFragmentManager(), null)
                }
            } else {
                // An unseated regular user takes the seat at once; upDownMyMike sends "UP" because
                // getSelfSeat() is null.
                presenter.upDownMyMike(combineInfo?.live_detail?.id
                        ?: 0L, index)

            }
        } else {
            // true when the user's own seat is index 0; false when the user is unseated.
            val self = LantaRenManager.getSelfSeat()?.index == 0
            // seat.user is non-null in this branch.
            UserProfileDialog.show(requireActivity(), seat.user!!.uid, combineInfo?.live_detail?.id
                    ?: 0, self, seat)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, index: Int) {

    }

    override fun setSeatIndex(seatIndex: Int) {
    }

    override fun showNotice(attenceContent: String, attenceId: String) {
    }

    override fun updateRoomInfo(notice: List<Entry<String, String>?>) {
    }

    override fun runOnSeats(runnable: Runnable) {
        // The runnable runs only if RECORD_AUDIO is granted; a denial drops it without notice.
        PermissionHelper.request(requireActivity(), object : PermissionCallback() {
            override fun onResult(isGranted: Boolean) {
                super.onResult(isGranted)
                if (isGranted) {
                    runnable.run()
                }
            }
        }, Manifest.permission.RECORD_AUDIO)
    }

    override fun updateSeatState(index: Int, isMute: Boolean) {
    }

    override fun onSeatSwapped(seat1: LantaRenSeat, seat2: LantaRenSeat?, fromGrab: Boolean) {
    }

    override fun addMessage(message: IMessageWrapper) {
    }

    override fun onMuteLocalAudio(mute: Boolean) {
    }
}
