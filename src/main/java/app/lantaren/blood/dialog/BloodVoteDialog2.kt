/*
 * Shows a centered game dialog with one of three vote panels: picking a seat to start a vote,
 * answering or watching a running vote, or listing who agreed. The integer key passed to show()
 * picks the panel, and onViewCreated inflates the matching ViewStub. Starting a vote runs
 * startVote, then presenter.startVote, then the showMike callback, which tells other clients and
 * swaps in the voting panel. Confirming a vote runs presenter.vote, then showNotice, which closes
 * the dialog on success. selectedSeat and countDownTimer are shared across these steps and reset
 * in onDestroyView.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.blood.BloodGameManager
import app.chat.helper.showErrorToast
import app.chat.helper.showFragmentToastRes
import app.chat.helper.showFragmentToastText
import app.fragment.BaseMvpFragment
import app.game.blood.presenter.VotePresenter
import app.image.GlobalConfig
import app.im.notify.LantaRenManager
import app.ui.binding.GameRoomBinding as DialogBloodVoteBinding
import app.ui.binding.UserListBinding as DialogBloodVoteResultBinding
import app.ui.binding.VoteSelectBinding as DialogBloodVoteSelectBinding
import app.ui.binding.VotingBinding as DialogBloodVotingBinding
import app.voice.room.game.view.BloodMikeView
import cn.seltarel.im.bean.room.VoteBean
import cn.seltarel.im.bean.room.VoteResult
import cn.seltarel.im.custom.command.VoteStartAttachment
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.venus.R
import cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter.VoteAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.math.abs

class BloodVoteDialog2 : BaseMvpFragment<VotePresenter, BloodMikeView>(), BloodMikeView,
    BaseQuickAdapter.OnItemClickListener {

    companion object {

        /**
         * Argument key for the panel id; the other argument carries the Parcelable body for that
         * panel.
         */
        private const val KEY = "key"
        private const val VOTE_SELECT = 1
        private const val VOTE_START = 2
        private const val VOTE_RESULT = 3

        private const val OBJECT_DATA = "object"

        /**
         * Any open instance found under the class-name tag is dismissed first. A new one is shown
         * only while the activity is RESUMED, so in other states the old dialog closes and nothing
         * replaces it.
         */
        fun show(
            activity: FragmentActivity,
            key: Int,
            body: Parcelable?
        ) {
            val fragmentManager = activity.supportFragmentManager
            val fragment = fragmentManager.findFragmentByTag(BloodVoteDialog2::class.java.name)
            if (fragment is BloodVoteDialog2) {
                fragment.dismissAllowingStateLoss()
            }

            val lifecycle = activity.lifecycle
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                val voteDialog = BloodVoteDialog2().apply {
                    arguments = bundleOf(KEY to key, OBJECT_DATA to body)
                }
                voteDialog.show(fragmentManager, BloodVoteDialog2::class.java.name)
            }
        }
    }

    /**
     * The three panel bindings are set only when their stub inflates, so reading one whose panel
     * was never inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogBinding: DialogBloodVoteBinding
    private lateinit var selectBinding: DialogBloodVoteSelectBinding
    private lateinit var votingBinding: DialogBloodVotingBinding
    private lateinit var resultBinding: DialogBloodVoteResultBinding
    /**
     * Holds the same seat object that sits in the adapter's list, so its select flag drives the
     * row highlight.
     */
    private var selectedSeat: LantaRenSeat? = null
    private var countDownTimer: CountDownTimer? = null

    override fun getViewClass(): Class<BloodMikeView> = BloodMikeView::class.java
    override fun getPresenterClass(): Class<VotePresenter> = VotePresenter::class.java

    /**
     * The listener is set before inflate() because inflate() calls it at once; the alive seats are
     * read at that moment and not refreshed.
     */
    private fun inflateSelectView() {
        dialogBinding.titleTv.setText(R.string.blood_vote_title_1)
        dialogBinding.selectViewStub.setOnInflateListener { _, inflated ->
            selectBinding = DialogBloodVoteSelectBinding.bind(inflated)
            val seats = BloodGameManager.getAlivePlayerSeats()
            val voteAdapter = VoteAdapter(seats)
            voteAdapter.setOnItemClickListener(this)
            selectBinding.userList.adapter = voteAdapter
            selectBinding.voteButton.setOnClickListener {
                startVote()
            }
        }
        dialogBinding.selectViewStub.inflate()
    }

    /**
     * A seat with a user uid is required. The button stays disabled until showMike enables it
     * again, so a second request cannot start meanwhile. A missing round is sent as 0, but a
     * missing game progress ends the call without a request.
     */
    private fun startVote() {
        val userId = selectedSeat?.user?.uid
        if (userId == null) {
            showFragmentToastText(this, "")
            return
        }
        val progress = BloodGameManager.gameProgress ?: return
        selectBinding.voteButton.isEnabled = false
        presenter.startVote(
            userId,
            progress.gid,
            BloodGameManager.dayNight?.round ?: 0
        )
    }

    /**
     * Clears the flag on the shared seat object so it is not shown as selected next time, and
     * cancels the timer so onFinish cannot dismiss a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        selectedSeat?.select = false
        countDownTimer?.cancel()
    }

    /**
     * Taps toggle a single selection: tapping seat A selects it, tapping B deselects A and selects
     * B, and tapping B again leaves nothing selected.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val seat = adapter.getItem(position) as? LantaRenSeat ?: return
        if (selectedSeat == seat) {
            seat.select = false
            selectedSeat = null
        } else {
            selectedSeat?.select = false
            seat.select = true
            selectedSeat = seat
        }
        // The whole list is redrawn because both the old and the new row may change.
        adapter.notifyDataSetChanged()
        selectBinding.voteButton.setImageResource(
            if (selectedSeat != null) R.drawable.vote_btn_yellow else R.drawable.vote_btn
        )
    }

    /**
     * The button is enabled again on both outcomes, so a failed start can be retried.
     */
    override fun showMike(dataOrMsg: Any) {
        // VotePresenter passes a Result<VoteBean>.
        @Suppress("UNCHECKED_CAST") val result = dataOrMsg as Result<VoteBean>
        selectBinding.voteButton.isEnabled = true
        if (result.isSuccess) {
            // The manager flag is set before the attachment goes out and the panel changes.
            BloodGameManager.enabled = true
            result.onSuccess { body ->
                // 告诉其他人开始投票
                LantaRenManager.sendAttachment(
                    VoteStartAttachment(
                        body.end_time,
                        body.target_uid
                    ), addToWindow = false
                )
                (selectBinding.root.parent as? ViewGroup)?.removeView(selectBinding.root)
                // Passing true makes the voting panel use selectedSeat and hides the yes/no icons,
                // since the starter does not answer the vote.
                showVotingView(true, body)
            }
        } else {
            showErrorToast(result.exceptionOrNull())
        }
    }

    /**
     * Reaches votingBinding only on failure, where it undoes the disabling done in
     * ConfirmClickListener.
     */
    override fun showNotice(dataOrMsg: Any) {
        // VotePresenter passes a Result<Any>.
        @Suppress("UNCHECKED_CAST") val result = dataOrMsg as Result<Any>
        if (result.isSuccess) {
            showFragmentToastRes(this, R.string.voted_successfully)
            dismiss()
        } else {
            votingBinding.confirmIcon.isEnabled = true
            showErrorToast(result.exceptionOrNull())
        }
    }

    /**
     * Keeps the parent's window settings and only centers the dialog.
     */
    override fun adjustLayoutParams(layoutParams: WindowManager.LayoutParams) {
        super.adjustLayoutParams(layoutParams)
        layoutParams.gravity = Gravity.CENTER
    }

    /**
     * Stores the root binding before onViewCreated, which needs dialogBinding for every panel.
     */
    override fun inflateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogBloodVoteBinding.inflate(inflater).apply { dialogBinding = this }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments key is null, and with a missing entry getInt gives 0; neither matches
        // a panel, so only the close button is wired.
        val key = arguments?.getInt(KEY)
        // when key == 1 show select view
        if (key == VOTE_SELECT) {
            inflateSelectView()
        } else if (key == VOTE_START) {
            // A missing body returns here, so the close button below gets no listener on this
            // path.
            val body = arguments?.getParcelable<VoteBean>(OBJECT_DATA) ?: return
            showVotingView(false, body)
        } else if (key == VOTE_RESULT) {
            val body = arguments?.getParcelable<VoteResult>(OBJECT_DATA) ?: return
            showVoteResult(body)
        }
        dialogBinding.closeIv.setOnClickListener { dismiss() }
    }

    /**
     * Also reached after the select panel is removed from its parent, so only one panel is shown
     * at a time.
     */
    private fun showVotingView(fromSelected: Boolean, bean: VoteBean) {
        // Show voting view
        dialogBinding.titleTv.setText(R.string.blood_vote_title_2)

        // when inflate finished we change the contentView
        dialogBinding.votingViewStub.setOnInflateListener(
            VotingInflateListener(
                fromSelected,
                bean
            )
        )
        dialogBinding.votingViewStub.inflate()
    }

    /**
     * Runs once when the voting stub inflates and fills the panel for this vote bean.
     */
    inner class VotingInflateListener(
        private val fromSelected: Boolean,
        private val bean: VoteBean
    ) : ViewStub.OnInflateListener {
        override fun onInflate(
            stub: ViewStub,
            inflated: View
        ) {
            votingBinding = DialogBloodVotingBinding.bind(inflated)
            // The receiver finds the target seat by uid and the starter uses its own selection. If
            // neither exists, the binding is set but no avatar or timer follows.
            val seat = if (!fromSelected) {
                LantaRenManager.getSeats().find { it.user?.uid == bean.target_uid }
            } else {
                selectedSeat
            } ?: return
            GlobalConfig.getInstance().loadUrlDefault(
                requireContext(),
                votingBinding.seatSelect.avatarIv,
                seat.user?.avatar
            )
            votingBinding.seatSelect.serialNumberTv.text = seat.index.toString()
            votingBinding.votingTitle.text = getString(R.string.vote_seat_blood, seat.index)
            // 如果是投票接受方 显示对号叉号按钮
            if (!fromSelected) {
                // 点击对号 发送投票信息
                votingBinding.confirmIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.vote_yes)
                    setOnClickListener(ConfirmClickListener())
                }
                votingBinding.cancelIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.vote_no)
                    setOnClickListener(CancelClickListener())
                }
            }

            // countdown
            countDownTimer?.cancel()
            // The absolute difference keeps the duration non-negative. For example, an end time
            // 9,400 ms ahead shows 9 on the first tick, since onTick truncates to whole seconds.
            val interval = abs(bean.end_time - System.currentTimeMillis())
            countDownTimer = VotingCountDownTimer(interval, 1000L).apply {
                start()
            }
        }

        inner class ConfirmClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                // Both the game id and the round must exist, or the tap does nothing.
                val gid = BloodGameManager.gameProgress?.gid ?: return
                val round = BloodGameManager.dayNight?.round ?: return
                // Disabled so repeated taps send one vote; showNotice enables it again if the
                // request fails.
                view?.isEnabled = false
                presenter.vote(bean.target_uid, gid, round)
            }
        }

        inner class CancelClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                // Declining sends no request; it only closes the dialog.
                dismiss()
            }
        }

        inner class VotingCountDownTimer(
            millisInFuture:
            Long,
            countDownInterval: Long
        ) : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(remainTime: Long) {
                votingBinding.countDownText.text =
                    (remainTime / 1000).toInt().toString()
            }

            override fun onFinish() {
                // Uses the state-loss variant because the timer can end after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Scans all seats once: the seat whose user is the target becomes tempSeat, and seats whose
     * uid is in votes are collected as agreeing voters. Seats without a user are skipped.
     */
    private fun showVoteResult(voteResult: VoteResult) {
        dialogBinding.titleTv.setText(R.string.game_blood_result)
        dialogBinding.voteResultViewStub.setOnInflateListener { _, inflated ->
            resultBinding = DialogBloodVoteResultBinding.bind(inflated)
            var tempSeat: LantaRenSeat? = null
            val votedSeats = arrayListOf<LantaRenSeat>()
            LantaRenManager.getSeats().forEach {
                if (it.user != null) {
                    if (it.user?.uid == voteResult.target_uid) {
                        tempSeat = it
                    }
                    if (voteResult.votes?.contains(it.user?.uid) == true) {
                        votedSeats.add(it)
                    }
                }
            }
            // If the target is no longer seated, the panel stays blank apart from the title.
            if (tempSeat != null) {
                if (votedSeats.isEmpty()) {
                    // With no agreeing votes, only the empty text with the target's seat index and
                    // the icon are shown.
                    resultBinding.emptyTv.text = getString(R.string.blood_vote_no, tempSeat!!.index)
                    resultBinding.emptyTv.isVisible = true
                    resultBinding.emptyIv.setImageResource(R.drawable.blood_vote_result_icon)
                    resultBinding.emptyIv.isVisible = true
                } else {
                    // For example, 3 matching voters and a target at seat 5 fill the title with 3
                    // and 5, and those voters are listed below it.
                    resultBinding.resultTitleTv.text =
                        getString(R.string.blood_vote_agree, votedSeats.size, tempSeat!!.index)
                    resultBinding.resultTitleTv.isVisible = true
                    resultBinding.userList.adapter = VoteAdapter(votedSeats)
                    resultBinding.userList.isVisible = true
                }
            }
        }
        dialogBinding.voteResultViewStub.inflate()
    }

}
