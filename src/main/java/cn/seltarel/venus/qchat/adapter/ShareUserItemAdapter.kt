/*
 * Binds channels into invite rows with a name, an avatar and an invite button whose label,
 * background and text colour follow isSelect. A full bind sets either state. A
 * "NOTIFY_TEXTVIEW_COLOR" payload only moves a selected row to its invited look. Taps on the
 * button are the only child clicks registered.
 */
package cn.seltarel.venus.qchat.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter

class ShareUserItemAdapter(data: List<ListBean>) : BaseQuickAdapter<ListBean, DefaultViewHolder>(R.layout.adapter_channel_user_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: ListBean?) {
        if (bean != null) {
            helper.setText(R.id.user_name, bean.name)
            //头像
            val imageView = helper.getView<RoundedImageView>(R.id.user_avatar)
            val url = bean.icon
            // A null or empty icon is replaced by a fixed fallback image URL.
            GlobalConfig.getInstance().loadUrlDefault(mContext, imageView, if (TextUtils.isEmpty(url)) {
                "http://oss.example/f47ea140ca664598a687e4ce39ba66a9.webp"
            } else {
                url
            })
            val text = helper.getView<TextView>(R.id.choice_user_status)
            // Selected rows show the invited label on gray with gray text, and unselected rows
            // show the invite label on the other background with white text.
            if (bean.isSelect) {
                text.text = "已邀请"
                text.setBackgroundResource(R.drawable.bg_gray_r14)
                text.setTextColor(ContextCompat.getColor(mContext, R.color.color_7C838C))
            } else {
                text.text = "邀请"
                text.setBackgroundResource(R.drawable.bg_fd3256_r14)
                text.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
            }
        }

        helper.addOnClickListener(R.id.choice_user_status)
    }

    override fun convertPayloads(helper: DefaultViewHolder, bean: ListBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        if (bean == null) return

        payloads.forEach { any ->
            if (any is String) {
                when (any) {
                    "NOTIFY_TEXTVIEW_COLOR" -> {
                        val text = helper.getView<TextView>(R.id.choice_user_status)
                        // Only the selected case is handled, so this payload never returns a row
                        // to the invite look, and that takes a full bind.
                        if (bean.isSelect) {
                            text.text = "已邀请"
                            text.setBackgroundResource(R.drawable.bg_gray_r14)
                            text.setTextColor(ContextCompat.getColor(mContext, R.color.color_7C838C))
                        }
                    }
                }
            }
        }
    }
}
