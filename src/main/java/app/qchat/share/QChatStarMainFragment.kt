/*
 * Shows the partner star's home screen: an icon in the header image and a StarHomeFragment for
 * that star in the content container. The binding is created lazily and kept for the fragment's
 * whole life, so onCreateView and every later access share one view tree. onViewCreated sets the
 * first icon from AccountManager, adds the child fragment and then registers with the event bus.
 * onDestroyView unregisters again, so StarChannelInfo events only reach the header between those
 * two calls.
 */
package app.qchat.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.BaseFragment
import app.account.AccountManager
import app.chat.helper.EventBusHelper
import app.ui.binding.QChatMainBinding
import app.room.data.star.StarChannelInfo
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import app.image.GlobalConfig
import cn.seltarel.venus.R

class QChatStarMainFragment : BaseFragment() {


    /**
     * Inflated from layoutInflater on the first getBinding call; every later call returns that
     * same instance, because the lazy value is never reset.
     */
    private val bindingLazy = lazy { QChatMainBinding.inflate(layoutInflater) }

    private fun getBinding(): QChatMainBinding {
        return bindingLazy.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getBinding().root
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onStarApplyModeEvent(starChannelInfo: StarChannelInfo?) {
        // Null events are dropped. An empty or null avatarUrl falls back to the bundled chat room
        // picture, the same fallback onViewCreated uses for the account icon.
        starChannelInfo ?: return
        if (TextUtils.isEmpty(starChannelInfo.avatarUrl)) {
            getBinding().qChatMainIv.setImageResource(R.drawable.pic_home_chatroom)
        } else {
            GlobalConfig.getInstance().loadUrlDefault(requireContext(), getBinding().qChatMainIv, starChannelInfo.avatarUrl)
        }
    }

    private fun showStarFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        getBinding().qChatMainBgIv.visibility = View.VISIBLE
        getBinding().qChatMainBgView.visibility = View.VISIBLE
        var homeFragment = StarHomeFragment()
        val bundle = Bundle()
        // The child gets the partner star's server_id under star_id and IS_CREATE set to false.
        bundle.putLong("star_id", AccountManager.getPartnerStarInfo().server_id)
        bundle.putBoolean("IS_CREATE", false)
        homeFragment.arguments = bundle
        // Uses replace rather than add, tagged with the class name, so calling this again swaps
        // out whatever sits in q_chat_content_fl instead of stacking another fragment;
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        fragmentTransaction.replace(R.id.q_chat_content_fl, homeFragment, homeFragment::class.java.name)
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (TextUtils.isEmpty(AccountManager.getPartnerStarInfo().icon)) {
            getBinding().qChatMainIv.setImageResource(R.drawable.pic_home_chatroom)
        } else {
            GlobalConfig.getInstance()
                .loadUrlDefault(requireContext(), getBinding().qChatMainIv, AccountManager.getPartnerStarInfo().icon)
        }
        showStarFragment()
        // Registration comes after the first icon is set, so a later StarChannelInfo avatar
        // replaces the account icon rather than being overwritten by it.
        EventBusHelper.register(this)
    }

}
