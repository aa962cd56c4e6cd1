/*
 * Shows a centered dialog with a progress bar of how many messages are still needed before the
 * next red packet. showRedPacket() shows the dialog, fills the texts and progress from a
 * ChatRedPackageBean, and then slides the remaining-count label along the bar. Tapping the chat
 * view dismisses it.
 */
package app.contract.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.stats.EventTracker
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ChatRedPackageBean

class RedPacketProgressDialog(context: Context) : AdaptiveDialog(context) {
    // views of the layout, looked up by id
    private val progressbar: android.widget.ProgressBar get() = findViewById(R.id.progressbar)
    private val tvChat: android.view.View get() = findViewById(R.id.tvChat)
    private val tvDesc: android.widget.TextView get() = findViewById(R.id.tvDesc)
    private val tvMsgCount: android.widget.TextView get() = findViewById(R.id.tvMsgCount)
    private val tvMsgProgress: android.widget.TextView get() = findViewById(R.id.tvMsgProgress)

    init {
        // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT of ViewGroup.LayoutParams, so the dialog
        // spans the width and wraps its height.
        setSize(-1, -2)
        setGravity(Gravity.CENTER)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_packet)
        setCancelable(true)
    }

    @SuppressLint("SetTextI18n")
    fun showRedPacket(redPackage: ChatRedPackageBean) {
        EventTracker.trackViewDefault(context, -141, 5)
        // Must come before the view getters: Dialog.show() runs onCreate() on the first show, and
        // that is where the layout is set.
        show()
        tvDesc.text = redPackage.next_red_pack_tip_msg
        tvMsgCount.text = "${redPackage.per_red_pack_msg_cnt}条"
        tvMsgProgress.text = "${redPackage.left_msg_cnt}条"
        progressbar.max = redPackage.per_red_pack_msg_cnt
        progressbar.progress = redPackage.left_msg_cnt
        // Deferred with post() because the bar's width is still 0 until it has been laid out.
        progressbar.post {
            // Width 300, 20 per packet and 5 left give 300 * 5 / 20 = 75 px of shift.
            val progress = if (redPackage.per_red_pack_msg_cnt > 0) progressbar.width * redPackage.left_msg_cnt / redPackage.per_red_pack_msg_cnt else 0
            tvMsgProgress.translationX = progress.toFloat()
        }
        tvChat.setOnClickListener {
            dismiss();

        }
    }


}
