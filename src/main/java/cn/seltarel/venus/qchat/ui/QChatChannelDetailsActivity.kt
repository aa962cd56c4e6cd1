/*
 * Shows and edits the details of one channel. onCreate reads the star, category and channel ids
 * and the channel name from the launching intent, then initViews fills the title bar and name row
 * and makes this activity the click handler. Tapping the name row opens a text dialog whose
 * confirmed text goes to the presenter as a channel update. Tapping the complaints row opens a
 * report dialog for the channel. Presenter results come back through notifyGroupState, which shows
 * a toast, and onChannelInfo, which refreshes the displayed name.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.account.AccountManager
import app.share.user.EditTextDialog
import app.star.presenter.ChannelUpdatePresenter
import app.chat.callback.ChannelInfoCallback
import app.room.data.star.StarChannel
import app.ui.binding.ChannelInfoBinding
import app.chat.helper.LogUtil
import app.chat.helper.showToast
import app.util.ActivityUtils
import cn.seltarel.base.activity.MVPBaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatChannelInfoBean
import cn.seltarel.venus.bean.QChatChannelUpdateBody
import cn.seltarel.venus.dialog.ReportDialog
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/CHANNEL_DETAILS")
class QChatChannelDetailsActivity :
    MVPBaseActivity<ChannelUpdatePresenter, ChannelInfoCallback>(), ChannelInfoCallback,
    View.OnClickListener {
    /**
     * These ids stay 0 when the intent lacks the extra, and clicks read them at click time, so an
     * update or report uses whatever onCreate stored.
     */
    var starId: Long = 0
    var channelId: Long = 0
    var categoryId: Long = 0
    var channelName: String = ""
    private val mBinding: ChannelInfoBinding by lazy {
        ChannelInfoBinding.inflate(layoutInflater)
    }

    /**
     * When isError is false, the toast shows msg, or the generic success text if msg is empty.
     * When it is true, a fixed failure text is shown and msg is ignored.
     */
    override fun notifyGroupState(msg: String, isError: Boolean) {
        if (!isError) {
            showToast(if (TextUtils.isEmpty(msg)) getString(R.string.msg_notify_success) else msg)
        } else {
            showToast(getString(R.string.open_nation_server_fail))
        }
    }

    /**
     * The dialog is seeded with the channelName field set in onCreate, not with the displayed text
     * that onChannelInfo may have changed. isFrom is passed through unchanged.
     */
    private fun updateChannelName(isFrom: String) {
        EditTextDialog.show(starId, channelName, isFrom, supportFragmentManager,
            object : EditTextDialog.Callback {
                override fun onTextConfirmed(input: String) {
                    // Inside with, this is the new body, so the presenter receives the filled body
                    // carrying the typed name plus the stored category and channel ids.
                    with(QChatChannelUpdateBody()) {
                        name = input
                        category_id = categoryId
                        channel_id = channelId
                        presenter.putUpdateChannel(this)
                    }
                }
            })

    }

    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored.
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            // All three views of the name row lead to the same rename dialog.
            R.id.channel_name_hint_tv, R.id.channel_name_tv, R.id.channel_name_more_iv -> {
                updateChannelName("CHANNEL_NAME")
            }
            R.id.complaints_hint_tv, R.id.complaints_more_iv -> {
                reportChannel()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // A missing name extra becomes an empty string, and missing id extras become 0.
        channelName = intent.getStringExtra("nick") ?: ""
        starId = intent.getLongExtra("star_id", 0)
        categoryId = intent.getLongExtra("STAR_CATEGORY_ID", 0)
        channelId = intent.getLongExtra("channel_id", 0)
        // Runs after the fields are filled, so the name row shows the intent's channel name.
        initViews()
    }

    override fun getPresenterClass(): Class<ChannelUpdatePresenter> {
        return ChannelUpdatePresenter::class.java
    }

    override fun getViewClass(): Class<ChannelInfoCallback> {
        return ChannelInfoCallback::class.java
    }


    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    /**
     * Returning false leaves status bar spacing to initViews, which sizes the title bar's own
     * status bar view.
     */
    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }

    private fun initViews() {
        // The safe call skips resizing when the view has no layout params yet.
        mBinding.includeTitleBar.statusBarView.layoutParams?.height =
            ActivityUtils.getStatusBarHeight(this)
        mBinding.includeTitleBar.titleView.text = getString(R.string.channel_details)
        mBinding.includeTitleBar.titleView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.dark_primary_text
            )
        )
        mBinding.includeTitleBar.backButton.setOnClickListener(this)
        mBinding.channelName.text = channelName
        mBinding.channelNameHint.setOnClickListener(this)
        mBinding.channelName.setOnClickListener(this)
        mBinding.channelNameMore.setOnClickListener(this)
        mBinding.complaintsHint.setOnClickListener(this)
        mBinding.complaintsMore.setOnClickListener(this)
    }


    /**
     * The report passes the current time, the logged-in uid as a string, the "QChatChannel" type,
     * 0, the channel id and null.
     */
    private fun reportChannel() {
        ReportDialog.showWithChannelAndRoom(
            System.currentTimeMillis(),
            supportFragmentManager,
            AccountManager.getUid().toString(),
            "QChatChannel",
            0,
            channelId,
            null
        )
    }

    /**
     * Shows the name returned by the server and logs a StarChannel built from its server_id,
     * channel_id and name.
     */
    override fun onChannelInfo(channelInfo: QChatChannelInfoBean) {
        channelInfo?.let {
            showToast("")
            mBinding.channelName.text = it.name
            val channel = StarChannel(it.server_id, it.channel_id, it.name)
            LogUtil.log(channel)
        }

    }


}
