/*
 * Shows the contact list of the current blood game in a dialog that is 80% of the screen tall.
 * When the view is created, it asks BloodGameManager to refresh contacts and then observes
 * contactTotal, passing each non-null contact_list to the adapter. Tapping a row opens a single
 * chat with that contact through RouteNavigator.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.blood.BloodGameManager
import app.dialog.BaseDialogFragment
import app.route.RouteNavigator
import app.ui.binding.ChatListBinding as DialogBloodChatBinding
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.ContactBean
import cn.seltarel.venus.bean.room.ContactTotalBean
import cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter.BloodChatAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 聊天列表Dialog
 */
class BloodChatDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

  private lateinit var chatBinding: DialogBloodChatBinding

  override fun getDialogTheme(): Int = R.style.Dialog

  /**
   * The height comes from the full display height in pixels. For example, a 2400 px screen gives
   * (2400 * 0.8).toInt() = 1920 px. The width stays as the base class sets it.
   */
  override fun adjustLayoutParams(lp: WindowManager.LayoutParams) {
    super.adjustLayoutParams(lp)
    // 屏幕高度(像素)
    val height = resources.displayMetrics.heightPixels
    // 设置dialog高度
    val params = (height * 0.8).toInt()
    lp.height = params
  }

  override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    chatBinding = DialogBloodChatBinding.inflate(inflater)
    return chatBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The refresh is requested before the observer is attached. LiveData still delivers any value
    // contactTotal already holds as soon as observation starts.
    BloodGameManager.refreshContacts()

    val adapter = BloodChatAdapter()
    adapter.setOnItemClickListener(this)
    chatBinding.chatList.adapter = adapter

    // Observing with viewLifecycleOwner stops updates once the view is destroyed, so chatBinding
    // is not touched after that. A null value is ignored and the previous list stays on screen.
    BloodGameManager.contactTotal.observe(viewLifecycleOwner, Observer<ContactTotalBean?> {
      if (it != null){
        // The adapter is read back from chatList with a safe cast, so an adapter of another type
        // simply receives no data.
        val adapter = chatBinding.chatList.adapter as? BaseQuickAdapter<ContactBean, BaseViewHolder>
        adapter?.setNewData(it.contact_list)
      }
    })
}

  /**
   * If the item at the tapped position is not a ContactBean, nothing happens. Otherwise the chat
   * opens with the contact's name, avatar, an empty string and uid.
   */
  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val user = adapter.getItem(position) as? ContactBean
    user?.run {
      RouteNavigator.openSingleChat(name, avatar, "", uid)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
