package cn.seltarel.venus.bean

/**
 * 伴奏列表信息
 */
data class RoomMusicListBean(
        var content: ArrayList<RoomMusic>?,
        var page_index: Int,
        var page_size: Int,
        var has_next: Boolean,
        var degrees: List<TypeLabelBean>?,
        var ad_list: List<BannerBean>?
)
