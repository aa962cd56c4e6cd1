/*
 * Shows a full-screen list of server members from the NIM QChat SDK and reports the user's choice
 * through a callback, either the whole loaded list or a single member. On view creation it wires
 * the back, at-all and search controls, then calls reloadData. loadData fetches one page of
 * members, caches it in members, and hands it to updateData. Each edit of the search field runs
 * searchMembers: an empty query shows the cache again, and any other text asks the server and
 * shows the matches. A choice goes through deliverResult, which calls back and then dismisses.
 */
package app.share.user

import cn.seltarel.venus.R
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.chat.callback.ChannelListCallback
import app.fragment.BaseMvpDataFragment
import app.star.presenter.IdlePresenter
import app.text.SimpleTextWatcher
import app.ui.StatusView
import app.ui.binding.AtUserListBinding
import app.widget.EmptyStateView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.qchat.adapter.AddAtUserItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult

/**
 * 选择要@的星球成员的弹窗。
 */
class ServerMemberPickerDialog(
    private val guildId: Long = 0L,
    channelId: Long = 0L,
    private val callback: Callback? = null
) : BaseMvpDataFragment<IdlePresenter, ChannelListCallback, QChatServerMember, DefaultViewHolder>(),
    ChannelListCallback,
    View.OnClickListener {


    // 服务器成员列表
    private var members: List<QChatServerMember>? = null

    /**
     * Inflated on first access in inflateContentView; setupListeners and searchMembers then work
     * on these same views.
     */
    private val binding by lazy { AtUserListBinding.inflate(layoutInflater) }

    /**
     * The presenter and view classes match the base class's type arguments; the dialog itself
     * implements ChannelListCallback.
     */
    override fun getPresenterClass(): Class<IdlePresenter> = IdlePresenter::class.java

    override fun getViewClass(): Class<ChannelListCallback> = ChannelListCallback::class.java

    override fun createAdapter(): BaseQuickAdapter<QChatServerMember, DefaultViewHolder> {
        // Starts empty; rows arrive only through updateData, from the load and search callbacks.
        return AddAtUserItemAdapter(arrayListOf<QChatServerMember>())
    }

    override fun getLayoutResId() = 0

    /**
     * Pull-to-refresh is off, so the list changes only through the load on open and through
     * search.
     */
    override fun isPullRefreshEnabled() = false
    override fun getDialogTheme(): Int = R.style.StarDlgFullScreen

    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return binding.root
    }

    override fun adjustLayoutParams(layoutParams: WindowManager.LayoutParams) {
        super.adjustLayoutParams(layoutParams)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.windowAnimations = R.style.animate_dialog
    }

    override fun createStatusView(): StatusView {
        return EmptyStateView(context, "暂无星球成员", R.drawable.star_empty_status)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Listeners are attached before loading starts, so the search watcher is already in place
        // when the first results arrive.
        reloadData()
    }

    private fun setupListeners() {
        binding.backTv.setOnClickListener(this)
        binding.atAllCl.setOnClickListener(this)

        binding.starSearchUserEt.editTextView?.apply {
            addTextChangedListener(searchWatcher)
        }
    }

    /*------------------------------------------------ Data ------------------------------------------------*/

    override fun loadData(refresh: Boolean, page: Int, append: Boolean) {
        // Requests a single page, built from the guild id, the current time in milliseconds and a
        // size of 100.
        NIMClient.getService(QChatServerService::class.java).getServerMembersByPage(
            QChatGetServerMembersByPageParam(guildId, System.currentTimeMillis(), 100)
        ).setCallback(object : RequestCallback<QChatGetServerMembersByPageResult> {
            override fun onSuccess(result: QChatGetServerMembersByPageResult) {
                // The result is cached before it is shown because the empty-query path in
                // searchMembers and the at-all button both read members; a null list is handled as
                // a failure.
                members = result.serverMembers
                members?.also {
                    updateData(it, true)
                } ?:onLoadFailed()
            }

            override fun onFailed(code: Int) {
                onLoadFailed()
            }

            override fun onException(exception: Throwable) {
                onLoadFailed()
            }
        })
    }

    /*------------------------------------------------ Interaction ------------------------------------------------*/
    private fun searchMembers() {
        // The query is captured now so it can be compared with the field's text when the reply
        // arrives.
        val query = binding.starSearchUserEt.editTextView?.text.toString()
        // An empty field shows the cached list again without a request; if no load has succeeded
        // yet, members is null and the list is left unchanged.
        if (TextUtils.isEmpty(query)) {
            members?.also {
                updateData(it, false)
            }
            return
        }

        val param = QChatSearchServerMemberByPageParam(query, guildId)
        val service = NIMClient.getService(QChatServerService::class.java)
        service.searchServerMemberByPage(param)
            .setCallback(object : RequestCallback<QChatSearchServerMemberByPageResult> {
                override fun onSuccess(result: QChatSearchServerMemberByPageResult) {
                    // Example: typing "a" then "ab" sends two requests; if the reply for "a"
                    // arrives last, the field reads "ab", so that reply is dropped and the "ab"
                    // matches stay.
                    val searchMembers = result.members
                    // A reply to a query that is no longer in the field is dropped.
                    if (query != binding.starSearchUserEt.editTextView?.text.toString()) return
                    updateData(searchMembers, false)
                }

                override fun onFailed(code: Int) {
                    // Search errors go through the same onLoadFailed path as a failed initial
                    // load.
                    onLoadFailed()
                }

                override fun onException(exception: Throwable) {
                    onLoadFailed()
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back closes the dialog without calling the callback.
            R.id.back_tv -> dismiss()
            // Sends the list cached by loadData, not the search results on screen; if nothing has
            // loaded, no callback runs but the dialog still closes.
            R.id.at_all_cl -> deliverResult(members, null)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // The item comes from whichever list is showing, so a search match can be picked directly.
        val member = adapter?.getItem(position) as? QChatServerMember
        member?.also {
            deliverResult(null, it)
        }
    }

    private val searchWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Runs on every change to the text, so each keystroke starts its own request unless
            // the field is empty.
            searchMembers()
        }
    }

    private fun deliverResult(
        members: List<QChatServerMember>?,
        singleMember: QChatServerMember?
    ) {
        // Both call sites pass exactly one non-null argument, so the callback fires once per
        // choice with the other side null.
        members?.let { callback?.onMemberSelected(it,null) }
        singleMember?.let { callback?.onMemberSelected(null, it) }
        dismiss()
    }

    /**
     * Each call from this dialog carries either the full cached list with singleMember null, or
     * one member with members null.
     */
    interface Callback {
        /**
         *
         * @param members 所有成员
         * @param singleMember 单个成员
         */
        fun onMemberSelected(members: List<QChatServerMember>?, singleMember: QChatServerMember?)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        fun show(
            guildId: Long,
            channelId: Long,
            fragmentManager: FragmentManager,
            callback: Callback?
        ) {
            val tag = ServerMemberPickerDialog::class.java.name
            // Any dialog already under this tag is dismissed, allowing state loss, so a repeat
            // call replaces it.
            val dialogFlagDelete = fragmentManager.findFragmentByTag(tag)
            dialogFlagDelete?.let {
                (it as? ServerMemberPickerDialog)?.dismissAllowingStateLoss()
            }
            val dialog = ServerMemberPickerDialog(
                guildId,
                channelId,
                callback
            )
            try {
                // Exceptions from show are printed and swallowed; the dialog then does not open
                // and the callback never runs.
                dialog.show(fragmentManager, tag)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
