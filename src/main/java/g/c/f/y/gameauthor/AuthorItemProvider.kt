/*
 * Binds one author row in a provider-based list: it loads the author's head image, sets the name
 * and registers the delete view for the adapter's child-click callback. Its view type 1 sets it
 * apart from the placeholder provider's 0.
 */
package g.c.f.y.gameauthor

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import app.chat.helper.createTipParams
import app.image.GlobalConfig

import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * @Description 作者列表Provider
 */
class AuthorItemProvider : BaseItemProvider<CreatorAuthorInfoBean, DefaultViewHolder>() {
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.layout_creator_author_item
    }

    override fun convert(helper: DefaultViewHolder, bean: CreatorAuthorInfoBean?, index: Int) {
        // A null bean leaves the recycled row showing its previous content.
        bean?.let {
            val view = helper.getView<RoundedImageView>(R.id.layout_creator_author_item_img)
            GlobalConfig.getInstance().loadUrlWithOptions(
                view.context,
                view,
                it.author_head_images,
                createTipParams()
            )
            helper.setText(R.id.layout_creator_author_item_name_tv,
                it.author_name)
            helper.addOnClickListener(R.id.layout_creator_author_item_delete_tv)
        }
    }
}
