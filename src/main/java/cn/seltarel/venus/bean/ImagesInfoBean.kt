package cn.seltarel.venus.bean

/**
 * One image of a post (ContentBean.images, TrendDetailClassifyBean.mImageList): its address.
 */
class ImagesInfoBean(
    val url: String? = ""
)
