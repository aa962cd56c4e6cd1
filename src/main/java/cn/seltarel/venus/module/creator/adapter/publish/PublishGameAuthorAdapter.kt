/*
 * Shows author beans in a list with two view types. A null bean, or one with a null or empty
 * author_name, uses the placeholder provider (type 0). All other beans use the author item
 * provider (type 1).
 */
package cn.seltarel.venus.module.creator.adapter.publish

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean

import com.chad.library.adapter.base.MultipleItemRvAdapter

import g.c.f.y.gameauthor.AuthorItemProvider
import g.c.f.y.gameauthor.AuthorPlaceholderProvider

import java.util.ArrayList

class PublishGameAuthorAdapter(authorList: ArrayList<CreatorAuthorInfoBean>) :
        MultipleItemRvAdapter<CreatorAuthorInfoBean, DefaultViewHolder>(authorList) {

    companion object {}

    init {
        // finishInitialize runs from init so the providers registered in registerItemProvider are
        // in place before any row binds.
        finishInitialize()
    }

    // 0: placeholder item, 1: author item
    override fun getViewType(item: CreatorAuthorInfoBean?): Int {
        val isShowPlaceHolder = item?.author_name.isNullOrEmpty()
        return if (isShowPlaceHolder) 0 else 1
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(AuthorPlaceholderProvider())
        mProviderDelegate.registerProvider(AuthorItemProvider())
    }

}
