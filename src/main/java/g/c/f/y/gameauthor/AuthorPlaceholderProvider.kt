/*
 * Supplies the static placeholder row, view type 0, for the same author list that
 * AuthorItemProvider serves with type 1.
 */
package g.c.f.y.gameauthor

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean

import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * @Description 作者列表Provider
 */
class AuthorPlaceholderProvider : BaseItemProvider<CreatorAuthorInfoBean, DefaultViewHolder>() {
    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.layout_creator_author_placeholder
    }

    /**
     * Binds no data, because the placeholder layout is shown unchanged for every item.
     */
    override fun convert(helper: DefaultViewHolder, bean: CreatorAuthorInfoBean?, index: Int) {
    }
}
