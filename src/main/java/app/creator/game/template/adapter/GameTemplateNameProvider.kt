/*
 * Shows only the template name as view type 0; a null item or name is passed straight to setText
 * as null.
 */
package app.creator.game.template.adapter

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.center.GameTemplateBean

import com.chad.library.adapter.base.provider.BaseItemProvider

class GameTemplateNameProvider : BaseItemProvider<GameTemplateBean, DefaultViewHolder>() {

	override fun layout(): Int = R.layout.layout_saved_item_game_template

	override fun viewType(): Int = 0

	override fun convert(helper: DefaultViewHolder, item: GameTemplateBean?, position: Int) {
		helper.setText(R.id.tvGameTemplateName, item?.template_name)
	}
}
