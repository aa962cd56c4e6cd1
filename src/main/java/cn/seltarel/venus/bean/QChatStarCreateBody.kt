/*
 * Five mutable string fields, each defaulting to empty, that callers assign after construction.
 */
package cn.seltarel.venus.bean

data class QChatStarCreateBody(
	var cover: String = "",
	var game_id: String = "",
	var icon: String = "",
	var name: String = "",
	var type: String = "",
)
