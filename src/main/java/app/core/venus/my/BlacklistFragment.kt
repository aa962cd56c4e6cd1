/*
 * Lists the IM blacklist in a RecyclerView. The accounts are read once from the IM SDK's
 * FriendService when the view is created and put into BlacklistAdapter. A click on a row's child
 * view asks ChatMessageHelper to remove that account, and the row is dropped only after the call
 * reports success.
 */
package app.core.venus.my

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.panel.ChatMessageHelper
import app.fragment.BaseFragment
import cn.seltarel.base.R
import cn.seltarel.venus.my.BlacklistAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.friend.FriendService

/**
 * The accounts the user has blacklisted in IM (hosted by BlacklistActivity); a row's remove button
 * takes the account off the blacklist and off the list.
 */
class BlacklistFragment : BaseFragment() {

    private val adapter = BlacklistAdapter()

    override fun getLayoutId(): Int = R.layout.layout_base_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setOnItemChildClickListener { _, _, position ->
            val account = adapter.getItem(position) ?: return@setOnItemChildClickListener
            ChatMessageHelper.removeFromBlackList(account, object : RequestCallbackWrapper<Void>() {
                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                    if (code == 200) {
                        // The row is found again by account rather than by the clicked position,
                        // because the list may change while the call is pending. Code 200 is the
                        // only result treated as success here.
                        adapter.remove(adapter.data.indexOf(account))
                    }
                }
            })
        }
        adapter.setNewData(NIMClient.getService(FriendService::class.java).blackList)
    }
}
