/*
 * A shared factory: each invoke builds a new PublishGameAuthorAdapter over an empty author list,
 * and GamePublishFragment hands this instance to autoCleared.
 */
package venus.creator.game.publish

import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import cn.seltarel.venus.module.creator.adapter.publish.PublishGameAuthorAdapter

internal class AuthorAdapterHolder : () -> PublishGameAuthorAdapter {
  override fun invoke() = PublishGameAuthorAdapter(arrayListOf<CreatorAuthorInfoBean>())

  companion object {
    /** 单例  */
    val instance = AuthorAdapterHolder()
  }
}
