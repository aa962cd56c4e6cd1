/*
 * Immutable pairing of a cover string with two nullable lists of QuickCreateBean.
 */
package cn.seltarel.venus.bean

data class QChatStarGuideBean(
	val cover: String,
	val quick: List<QuickCreateBean>?,
	val guide: List<QuickCreateBean>?
)
