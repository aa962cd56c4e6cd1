/*
 * Wrapper for an emoticon list; the list can be null when absent.
 */
package cn.seltarel.im.bean.keep

import androidx.annotation.Keep

@Keep
data class EmoticonCombineBean(
    val emoticon_infos: List<EmoticonBean>?
)
