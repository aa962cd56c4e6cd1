/*
 * Shows a share sheet for the room passed in the arguments, with the room_flag as an id that can
 * be copied, a pager of share targets and two shareWx buttons. show stores the LantaRenCombineInfo
 * under "object", and onViewCreated reads it back, requests share info for its liveRecordId and
 * builds one ShareFragment page per title. The shareWx buttons get listeners only when
 * ShareInfoCallback receives a non-null ShareBean, so they do nothing until that response arrives.
 * When the arguments hold no room, no id, pages or share request are set up.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.chat.helper.bindTitleIndicator
import app.chat.helper.dpToPx
import app.dialog.BaseDialogFragment
import app.network.ResponseCallback
import app.pager.FragmentPagerItemAdapter
import app.pager.FragmentPagerItems
import app.qchat.share.ShareFragment
import app.share.ShareHelper
import app.ui.binding.TabPagerBinding2 as DialogShareRoomBinding
import app.util.AppUtils
import app.lantaren.room.LantaRenModel
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenCombineInfo
import cn.seltarel.venus.bean.room.ShareBean

class ShareRoomDialog : BaseDialogFragment() {

    private lateinit var mShareBinding: DialogShareRoomBinding

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mShareBinding = DialogShareRoomBinding.inflate(inflater)
        return mShareBinding.root
    }

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        super.adjustLayoutParams(attributes)
        // The height is 78% of the screen height; on a display 2000 px tall that gives 1560 px.
        attributes.height = (resources.displayMetrics.heightPixels * 0.78).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This key must match the one used in show, or the room info reads back as null and
        // nothing below runs.
        val ARG_PARAM_ROOM_INFO = "object"
        arguments?.let { bundle ->
            val roomInfo = bundle.getParcelable<LantaRenCombineInfo>(ARG_PARAM_ROOM_INFO)
            roomInfo?.let {
                mShareBinding.idText.apply {
                    // A null room_detail or room_flag falls back to an empty string for both the
                    // label and the copied text.
                    text = getString(R.string.share_room_id, it.room_detail?.room_flag ?: "")
                    setOnClickListener { v ->
                        AppUtils.copyToClipboard(
                            requireContext(),
                            it.room_detail?.room_flag ?: ""
                        )
                    }
                }

                // The share-info request starts while the pager is still being built, and its
                // result only wires up the share icons.
                LantaRenModel().getShareInfo(it.liveRecordId, ShareInfoCallback())
                val titles = resources.getStringArray(R.array.share_titles).toList()
                // Matched to the titles by index, so share_titles must have at most three entries,
                // one per item here, or the loop below throws IndexOutOfBoundsException.
                val shareTitles = listOf("PRIVATE_CHAT", "FRIEND", "STAR_CHANNEL")
                val viewPager2 = mShareBinding.viewPager
                val indicator = mShareBinding.indicator
                // Binds the tab indicator to viewPager2 using the same titles list that creates
                // the pages, so tabs and pages line up by index.
                bindTitleIndicator(
                    requireContext(),
                    titles,
                    viewPager2,
                    indicator,
                    2131100790,
                    2131100808,
                    14f,
                    14f,
                    dpToPx(18)
                )
                val adapter = FragmentPagerItems.Creator(requireContext()).apply {
                    titles.forEachIndexed { index, title ->
                        val b = Bundle()
                        // Each page gets its share type from shareTitles, a COME_FROM_TYPE of 1
                        // and the whole room info under "object". For example, index 1 becomes a
                        // FRIEND page.
                        b.putString("SHARE_LIST_TYPE", shareTitles[index])
                        b.putInt("COME_FROM_TYPE", 1)
                        b.putParcelable("object", it)
                        this.with(title, ShareFragment::class.java, b)
                    }
                }.create()
                // childFragmentManager ties the pages to this dialog's lifecycle, not to the
                // activity's.
                viewPager2.adapter = FragmentPagerItemAdapter(childFragmentManager, adapter)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Declared inner so it can reach the dialog's binding and context; a null ShareBean leaves
     * both icons without click listeners.
     */
    inner class ShareInfoCallback : ResponseCallback<ShareBean>() {

        override fun onSuccess(info: ShareBean?) {
            super.onSuccess(info)
            info?.let {
                mShareBinding.shareWeixinIcon.setOnClickListener {
                    ShareHelper.getInstance().shareWx(
                        requireContext(),
                        "",
                        info.share_wx_title,
                        info.share_wx_desc,
                        info.share_wx_url,
                        null
                    )
                }
                mShareBinding.sharePyqIcon.setOnClickListener {
                    // Same call as the first icon, except that "pyq" is passed as the second
                    // argument in place of an empty string.
                    ShareHelper.getInstance().shareWx(
                        requireContext(),
                        "pyq",
                        info.share_wx_title,
                        info.share_wx_desc,
                        info.share_wx_url,
                        null
                    )
                }
            }
        }
    }

    override fun getDialogTheme(): Int = 2131821294

    companion object {
        /**
         * Packs the room info under "object", the key onViewCreated reads, and shows the dialog
         * tagged with its class name.
         */
        fun show(fragmentManager: FragmentManager, roomInfo: LantaRenCombineInfo) {
            ShareRoomDialog().apply {
                arguments = bundleOf(
                    "object" to roomInfo
                )
            }.show(fragmentManager, ShareRoomDialog::class.java.name)
        }
    }
}
