/*
 * Screen that lets the user choose one of three push-notification levels for the server whose id
 * arrives as the "star_id" extra. onCreate reads that id, sets up the title bar, then
 * loadPushConfigs seeds three options and asks the QChat server service for the current config.
 * The list view is built only inside that request's callbacks, so rows appear with their checks
 * already set. SingleCheckListener keeps one row checked at a time. The save button sends the
 * checked type through updatePushConfig, which closes the screen once the update succeeds.
 */
package cn.seltarel.venus.qchat.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ActivityUtils
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R
import app.account.AccountManager
import cn.seltarel.venus.bean.QChatStarChannelNoticeBean
import app.ui.binding.StarGroupsBinding
import cn.seltarel.venus.qchat.adapter.StarChannelNoticeListAdapter
import app.chat.helper.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType
import com.netease.nimlib.sdk.qchat.param.QChatGetUserServerPushConfigsParam
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserServerPushConfigParam
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult

@Route(path = "/main/Q_CHAT_STAR_CHANNEL_NOTICE")
class QChatStarChannelNoticeListActivity : BaseActivity(), View.OnClickListener {
    private val binding by lazy { StarGroupsBinding.inflate(layoutInflater) }

    /**
     * Stays null until the config request returns, so a tap on save before then does nothing.
     */
    private var adapter: StarChannelNoticeListAdapter? = null
    /**
     * Used both as the id queried for configs and as the server updated on save.
     */
    private var starId = 0L
    /**
     * Seeded in loadPushConfigs with type codes 1, 2 and 4, which updatePushConfig maps to ALL,
     * HIGH_MID_LEVEL and NONE; this list is handed to the adapter.
     */
    private var noticeList: MutableList<QChatStarChannelNoticeBean> = mutableListOf()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            // Save: shows the loader and sends one update per checked bean; the loader is hidden
            // only from the update callbacks.
            R.id.tv_right_title -> {
                adapter?.apply {
                    showLoading()
                    for (bean in data) {
                        if (bean.isCheck) {
                            updatePushConfig(bean.type)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Defaults to 0 when the extra is absent.
        starId = intent.getLongExtra("star_id", 0)

        initTitleBar()
        loadPushConfigs()
    }

    private fun initTitleBar() {
        binding.titleBar.apply {
            titleView.text = ""
            backButton.setButtonType(3)
            // The height is set only when the status bar view already has layout params.
            statusBarView.layoutParams?.height = ActivityUtils.getStatusBarHeight(this@QChatStarChannelNoticeListActivity)
            titleView.setTextColor(ContextCompat.getColor(this@QChatStarChannelNoticeListActivity, R.color.ts_btn_bg))
            rightTitleView.apply {
                visibility = View.VISIBLE
                text = getString(R.string.save)
                setTextColor(ContextCompat.getColor(this@QChatStarChannelNoticeListActivity, R.color.c_138BFF))
            }
            backButton.setOnClickListener(this@QChatStarChannelNoticeListActivity)
            rightTitleView.setOnClickListener(this@QChatStarChannelNoticeListActivity)
        }
    }

    /**
     * Runs from every branch of the config callback, so the list is shown even when the query
     * fails.
     */
    private fun initRecyclerView() {
        binding.starUserIdentityGroupsListRv.layoutManager = LinearLayoutManager(this)
        adapter = StarChannelNoticeListAdapter(noticeList)
        binding.starUserIdentityGroupsListRv.adapter = adapter
        adapter?.setOnItemChildClickListener(SingleCheckListener)
    }

    private fun showLoading() {
        binding.loadView.show()
    }

    private fun hideLoading() {
        binding.loadView.hide()
    }

    private fun loadPushConfigs() {
        // Option 1 starts checked, so it stays selected whenever no server config changes it.
        noticeList.add(QChatStarChannelNoticeBean(starId, "所有消息通知", 1, true))
        noticeList.add(QChatStarChannelNoticeBean(starId, "", 2, false))
        noticeList.add(QChatStarChannelNoticeBean(starId, "", 4, false))
        val uids: MutableList<Long> = mutableListOf()
        uids.add(starId)
        // The starId is sent as the only entry of the id list.
        NIMClient.getService(QChatServerService::class.java).getUserServerPushConfigs(
            QChatGetUserServerPushConfigsParam(uids)
        ).setCallback(object : RequestCallback<QChatGetUserPushConfigsResult> {
            override fun onSuccess(result: QChatGetUserPushConfigsResult) {
                val configs = result.userPushConfigs
                if (configs.size > 0) {
                    for (bean in noticeList) {
                        // Each config overwrites isCheck, so every bean ends up reflecting the
                        // last config in the list. For example, if that config belongs to the
                        // current user and has pushMsgType value 2, only the type 2 row is
                        // checked.
                        for (config in configs) {
                            // Only the current user's config can mark an option as selected
                            bean.isCheck = if (config.accid == AccountManager.getUid().toString()) {
                                config.pushMsgType.value == bean.type
                            } else {
                                false
                            }
                        }
                    }
                }
                initRecyclerView()
            }

            // On failure the seeded defaults are shown unchanged.
            override fun onFailed(code: Int) {
                initRecyclerView()
            }

            override fun onException(exception: Throwable) {
                initRecyclerView()
            }

        })
    }

    /**
     * Any code other than 2 or 4, including 1, falls through to ALL.
     */
    private fun updatePushConfig(type: Int) {
        val pushType = when (type) {
            2 -> {
                QChatPushMsgType.HIGH_MID_LEVEL
            }
            4 -> {
                QChatPushMsgType.NONE
            }
            else -> {
                QChatPushMsgType.ALL
            }
        }
        NIMClient.getService(QChatServerService::class.java).updateUserServerPushConfig(
            QChatUpdateUserServerPushConfigParam(starId, pushType)
        ).setCallback(object : RequestCallback<Void> {
            // Only success closes the screen; on failure or exception the user stays here with the
            // loader hidden and can retry.
            override fun onSuccess(param: Void?) {
                showToast("")
                hideLoading()
                this@QChatStarChannelNoticeListActivity.finish()
            }

            override fun onFailed(code: Int) {
                showToast("")
                hideLoading()
            }

            override fun onException(exception: Throwable) {
                showToast("")
                hideLoading()
            }
        })
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun shouldAddStatusBarPlaceholder(): Boolean {
        return false
    }

    /**
     * Holds no state and works only on the adapter passed in, so one shared object can serve any
     * adapter.
     */
    object SingleCheckListener : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
            view: View?,
            position: Int
        ) {
            if (adapter == null) {
                return
            }
            when (view?.id) {
                R.id.rb_moduleSet -> {
                    val selectCheckVisibleBean = adapter.getItem(position)
                    // Positions with no item or a non-notice item are ignored.
                    if (selectCheckVisibleBean != null) {
                        if (selectCheckVisibleBean is QChatStarChannelNoticeBean) {
                            // Single choice: only the clicked item stays checked
                            adapter.data.forEachIndexed { index, data ->
                                data as QChatStarChannelNoticeBean
                                // Clicking position 2 sets row 2 to true and rows 0 and 1 to
                                // false.
                                data.isCheck = position == index
                            }
                            // Refreshes every row, because any row's check may have changed.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

}
