/*
 * Wraps a nullable list of live room users under a content field.
 */
package cn.seltarel.venus.bean

data class LantaRenLiveUserWrapper(val content: List<LantaRenLiveUserBean>?)
