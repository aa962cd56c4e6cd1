/*
 * Shows a star (server) the user has not joined, taking its id, avatar and name from the intent
 * and asking the presenter for visit info. Presenter callbacks store the visitor mode in
 * AccountManager.chatMode and the apply mode locally, then show or hide the add-star view and host
 * QChatStarMainFragment. Bus events can replace the star details or close the screen.
 * AccountManager also receives the current star as partnerStarInfo, and the activity registers on
 * the bus in onCreate and unregisters in onDestroy.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.util.ActivityUtils
import app.client.main.R
import app.account.AccountManager
import creator.ui.util.GameUiHelper
import app.ui.binding.AddStarBinding
import app.room.data.star.StarAlbum
import app.room.data.star.StarChannelInfo
import app.room.data.star.StarStatus
import app.client.main.star.dialog.StarQuestionDialogFragment
import app.qchat.share.QChatStarMainFragment
import app.star.presenter.StarVisitPresenter
import app.chat.callback.StarHomeCallback
import app.chat.helper.showToast
import app.chat.helper.EventBusHelper
import cn.seltarel.base.activity.MVPBaseActivity
import cn.seltarel.venus.bean.QChatApplyAddStarBody
import cn.seltarel.venus.bean.QChatStarHomeInfoBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread

@Route(path = "/main/not_add_star")
class NotAddStarActivity : MVPBaseActivity<StarVisitPresenter, StarHomeCallback>(),StarHomeCallback{

    /**
     * Stays 0 when the intent has no star_id extra, and that 0 is still sent to the presenter.
     */
    var serverId : Long = 0L
    /**
     * Read only when the join text is tapped; set by onStarHome and by channel events.
     */
    var applyMode = 0
    var avatarUrl = ""
    var starName = ""

    val binding by lazy {
        AddStarBinding.inflate(layoutInflater)
    }

    override fun getPresenterClass(): Class<StarVisitPresenter> = StarVisitPresenter::class.java
    override fun getViewClass(): Class<StarHomeCallback> = StarHomeCallback::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // The intent reads must come before initTitleBar and saveStarInfo, which use these fields.
        serverId = intent.getLongExtra("star_id", 0L)
        avatarUrl = intent.getStringExtra("STAR_AVATAR") ?: ""
        starName = intent.getStringExtra("STAR_NAME") ?: ""
        initTitleBar()

        requestStarVisitInfo()
        EventBusHelper.register(this)
        saveStarInfo()
        showCreatorGuide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets -1, which is not 1, so any later updateAddStarVisibility hides the add-star view.
        AccountManager.chatMode = -1
        EventBusHelper.unregister(this)
    }

    override fun shouldAddStatusBarPlaceholder() = false

    override fun isStatusBarDarkFont() = false

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onFinishActivityEvent(status: StarAlbum?) {
        // Null events are ignored; any non-null album closes this screen.
        status ?: return
        finish()
    }

    override fun onResume() {
        super.onResume()

        // chatMode is shared, so visibility is re-checked whenever the screen returns.
        updateAddStarVisibility()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onStarApplyModeEvent(info: StarChannelInfo?) {
        info ?: return
        // Null fields fall back to 0 or an empty string, then the title and partnerStarInfo are
        // refreshed to match.
        applyMode = info.channelType ?: 0
        avatarUrl = info.avatarUrl ?: ""
        starName = info.channelName ?: ""
        serverId = info.starId ?: 0
        binding.includeTitleBar.titleView.text = starName
        saveStarInfo()
    }

    fun showCreatorGuide() {
        val isFromCreator = intent.getBooleanExtra("is_from_creator", false)
        if (isFromCreator) {
            GameUiHelper.finishConfigActivities()
        }
    }

    fun initTitleBar() {
        binding.includeTitleBar.titleView.text = starName
        binding.includeTitleBar.titleView.gravity = Gravity.CENTER_VERTICAL
        binding.includeTitleBar.backButton.setButtonType(3)
        // Sizes the spacer to the status bar height; if layoutParams is null the assignment is
        // skipped.
        binding.includeTitleBar.statusBarView.layoutParams?.height = ActivityUtils.getStatusBarHeight(this)
        binding.includeTitleBar.backButton.setOnClickListener {
            finish()
        }
        binding.idText.setOnClickListener {
            // Mode 1 asks the user to answer a question before joining
            if (applyMode == 1) {
                StarQuestionDialogFragment.show(serverId, supportFragmentManager, null)
            } else {
                // A direct apply sends an empty message with the star id and current uid.
                val applyEntity = QChatApplyAddStarBody()
                applyEntity.msg = ""
                applyEntity.server_id = serverId
                applyEntity.uid = AccountManager.getUid()
                presenter.postApplyAddStar(applyEntity)
            }
        }
    }

    fun requestStarVisitInfo() {
        presenter.getStarVisitInfo(serverId)
    }

    fun showContentFragment() {
        val fragment = QChatStarMainFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The fragment class name is the tag, and each call replaces whatever the container
        // already holds.
        fragmentTransaction.replace(binding.container.id, fragment, fragment::class.java.name)
        fragmentTransaction.commit()
    }

    fun refreshView() {
        updateAddStarVisibility()
        showContentFragment()
    }

    override fun onStarHome(starHomeInfo: QChatStarHomeInfoBean) {
        // The visitor value becomes chatMode; for example, a visitor of 1 makes the add-star view
        // visible in refreshView.
        if (starHomeInfo != null && starHomeInfo.user_scheme != null) {
            AccountManager.chatMode = starHomeInfo.user_scheme!!.visitor
        }
        starHomeInfo.server?.let { applyMode = it.apply_mode }
        refreshView()
    }

    override fun notifyLoadState(msg: String, isLoading: Boolean) {
        // When isLoading is false, msg is shown, or the success string if msg is empty; when true,
        // the failure string is shown. Either way the view is refreshed.
        if (!isLoading) {
            val message = if (msg.isNullOrEmpty()) getString(R.string.get_success) else msg
            showToast(message)
        } else {
            showToast(getString(R.string.get_failure))
        }
        refreshView()
    }

    override fun notifyResult(msg: String, isError: Boolean) {
        if (!isError) {
            val message = if (msg.isNullOrEmpty()) getString(R.string.get_success) else msg
            showToast(message)
        } else {
            showToast(getString(R.string.get_failure))
        }
    }

    /**
     * Sets chatMode to 0, which hides the add-star view, then posts the saved partner star as a
     * StarStatus event.
     */
    override fun onRefresh() {
        showToast("")
        resetStarState()
    }

    fun resetStarState() {
        AccountManager.chatMode = 0
        updateAddStarVisibility()
        EventBusHelper.post(StarStatus(AccountManager.partnerStarInfo))
    }

    fun updateAddStarVisibility() {
        // Only the value 1 shows the view; 0, -1 and any other value hide it.
        if (AccountManager.chatMode == 1) {
            binding.addStar.visibility = View.VISIBLE
        } else {
            binding.addStar.visibility = View.GONE
        }
    }

    fun saveStarInfo() {
        // A new bean replaces the shared partnerStarInfo each time, so it always reflects the
        // latest id, icon and name.
        val partnerStarInfo = QChatStarInfoBean()
        partnerStarInfo.server_id = serverId
        partnerStarInfo.icon = avatarUrl
        partnerStarInfo.name = starName
        AccountManager.partnerStarInfo = partnerStarInfo
    }
}
