/*
 * Lets the user pick a fan from a list and send them the package gift passed in through the
 * fragment arguments. Tapping a row opens a confirmation dialog, and confirming it shows loading
 * and asks the presenter to send the gift. The presenter reports back through onGiftSent. On
 * success the fragment checks whether chat with the recipient is enabled and, if so, posts a gift
 * command message. It then sets RESULT_OK with the gift's data_type and finishes the host
 * activity.
 */
package app.fans.gift

import android.app.Activity
import android.content.Intent
import android.view.View
import app.chat.helper.requestMessageCheck
import app.chat.panel.ChatMessageHelper
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.SimpleDialog
import app.util.Callback
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.im.custom.command.PackageSyviNexAttachment
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.FansBean
import cn.seltarel.venus.bean.MessageCheck
import cn.seltarel.venus.bean.PackageBean
import cn.seltarel.venus.dialog.BaseDialog
import cn.seltarel.venus.my.attention.GiveGiftAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class PackageGiftFragment : FansListBaseFragment() {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Both the tapped fan and the PackageBean stored under "args" are required; if either is
        // missing, the tap is ignored and no dialog opens.
        val fansBean = getItem(position) ?: return
        val packageBean = arguments?.getParcelable<PackageBean>("args") ?: return
        val dialog: BaseDialog = SimpleDialog(context!!)
        dialog.setTitleText(getString(R.string.confirm))
        dialog.setMessageText(getString(R.string.string_send_package_gift, fansBean.nick_name, packageBean.name))
        dialog.setCallback(object : DefaultDialogCallback() {
            override fun onAction() {
                super.onAction()
                sendGift(packageBean, fansBean)
            }
        })
        dialog.show()
    }

    override fun onGiftSent(result: Result<Pair<PackageBean, FansBean>>) {
        super.onGiftSent(result)
        if (result.isSuccess) {
            // The message check is keyed on the recipient uid. returnResult is called from both
            // onStart and onSuccess, and each call finishes the activity with the gift's
            // data_type.
            requestMessageCheck(result.getOrNull()!!.second.uid, "",
                object : Callback<MessageCheck> {
                    override fun onStart() {
                        returnResult(result.getOrNull()!!.first)
                    }

                    override fun onSuccess(check: MessageCheck?) {
                        val bean = result.getOrNull()!!.first
                        // A chat command is sent only when the check is non-null and enableChat()
                        // returns true; otherwise the result is still returned below.
                        if (null != check && check.enableChat()) {
                            val to = result.getOrNull()!!.second
                            ChatMessageHelper.sendCommand(
                                to.uid.toString(), to.nick_name, "",
                                PackageSyviNexAttachment(bean.icon_url, bean.name),
                                3
                            )
                        }
                        returnResult(bean)
                    }
                })
        } else {
            // On a failed send, no result is set and finish is not called here; onLoadFailed
            // handles the view.
            onLoadFailed()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<FansBean, DefaultViewHolder> {
        return GiveGiftAdapter()
    }

    private fun sendGift(bean: PackageBean, fansBean: FansBean) {
        showLoading()
        presenter.sendPackageGift(bean, fansBean)
    }

    private fun returnResult(bean: PackageBean) {
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("type", bean.data_type)
            })
            it.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_package_gift
    }
}
