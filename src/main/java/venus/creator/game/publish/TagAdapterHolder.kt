/*
 * A shared factory: each invoke builds a new PublishGameTagsAdapter over an empty string list.
 */
package venus.creator.game.publish

import cn.seltarel.venus.module.creator.adapter.publish.PublishGameTagsAdapter

internal class TagAdapterHolder : () -> PublishGameTagsAdapter {
  override fun invoke() = PublishGameTagsAdapter(arrayListOf<String>())

  companion object {
    /** 单例  */
    val instance = TagAdapterHolder()
  }
}
