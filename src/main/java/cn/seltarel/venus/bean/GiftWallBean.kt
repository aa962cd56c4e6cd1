package cn.seltarel.venus.bean

/**
 * A user's gift wall (ApiUrls.USER_GIFT_WALL): whose wall it is, the collected/total tip, and the
 * received gifts, gift suits and lucky gifts that the wall's three tabs list.
 */
class GiftWallBean(
    val user_info: UserInfo? = null,
    val tip_text: TipText? = null,
    val gifts: ArrayList<GiftItemBean>? = null,
    val gift_groups: ArrayList<GiftGroupBean>? = null,
    val lucky_gifts: ArrayList<LuckyGiftsBean>? = null
) {
    /** The counter text above the tabs, e.g. "3/10". */
    class TipText(val text: String? = null)
}
