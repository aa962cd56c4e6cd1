/*
 * Binds a saved game template card: the cover image, a commit-status label, the name, a recommend
 * label and the save time. The label's text and background come from getStatusStyle, which maps
 * the status string to a pair of resource ids, and (0, 0) hides the label.
 */
package app.creator.game.template.adapter

import android.view.View
import android.widget.TextView

import app.chat.helper.getResString
import app.image.GlobalConfig
import app.time.DateUtils

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.center.GameTemplateBean

import com.chad.library.adapter.base.provider.BaseItemProvider

class GameTemplateProvider : BaseItemProvider<GameTemplateBean, DefaultViewHolder>() {

	companion object TemplateCompanion

	override fun layout(): Int = R.layout.layout_game_template_item

	override fun viewType(): Int = 1

	override fun convert(helper: DefaultViewHolder, item: GameTemplateBean?, position: Int) {
		val ivTemplate = helper.getView<RoundedImageView>(R.id.ivTemplate)
		GlobalConfig.getInstance().loadUrlDefault(ivTemplate.context, ivTemplate, item?.template_cover)
		val tvGameTemplateStatus = helper.getView<TextView>(R.id.tvGameTemplateStatus)
		// A null commit_status_enum becomes the empty string, which falls to the else branch of
		// getStatusStyle, so it hides the label just as any unknown status does.
		val style = getStatusStyle(item?.commit_status_enum ?: "")
		tvGameTemplateStatus.apply {
			// a status without text or background hides the label
			val hasStyle = style.first != 0 && style.second != 0
			if (hasStyle) {
				text = style.first.getResString()
				setBackgroundResource(style.second)
			}
			visibility = if (hasStyle) View.VISIBLE else View.GONE
		}
		helper.setText(R.id.tvName, item?.template_name)
		// The recommend label's visibility follows whether push_status_enum equals "PUSH"; a null
		// value is treated as not pushed.
		helper.setGone(R.id.tv_recommend, (item?.push_status_enum ?: "") == "PUSH")
		// A null save_time is formatted as 0L. The creator_save string is appended right after the
		// "yyyy.MM.dd HH:mm" text, with no separator added here.
		helper.setText(R.id.tvTime, (DateUtils.formatTime(item?.save_time ?: 0L, "yyyy.MM.dd HH:mm") + R.string.creator_save.getResString()))
	}

	/**
	 * Text and background resource for a commit status; (0, 0) when the status is unknown.
	 */
	fun getStatusStyle(status: String): Pair<Int, Int> {
		return when (status) {
			"FAILURE" -> R.string.all_audit_fail to R.drawable.bg_all_trans_cr2
			"UNDER_REVIEW" -> R.string.all_audit_doing to R.drawable.bg_66535c70_0warp
			"NO_COMMIT" -> R.string.all_audit_no_commit to R.drawable.bg_all_trans_cr2
			"APPROVED" -> R.string.all_audit_pass to R.drawable.bg_ffff9400_ff6f00_5_2
			else -> 0 to 0
		}
	}
}
