/*
 * Shows a round avatar with an optional dress layer on top, loaded from URLs. loadAvatar always
 * reloads the round image, then picks the dress path: if isValidUrl accepts the wear URL it is
 * parsed as an SVGA animation, otherwise the SVGA layer is cleared and a plain ImageView shows the
 * wear image or is emptied. The SVGA view's tag holds the URL last requested; it is used to skip
 * repeat loads and to drop late parse results.
 */
package cn.seltarel.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.GlobalConfig
import app.image.ImageLoader
import cn.seltarel.common.R
import cn.seltarel.common.image.RoundedImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyleAttr: Int=0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaches the layout to this view, so every findViewById call below finds its child.
        inflate(context, R.layout.layout_avatar_view, this)
    }

    fun setAvatar(avatar: String?) {
        // Passes no wear URL, so the SVGA dress is stopped, cleared and untagged and the static
        // dress is hidden.
        loadAvatar(avatar)
    }

    fun loadAvatar(avatar: String?, wearUrl: String? = null) {
        //加载圆形图
        GlobalConfig.getInstance().loadUrlWithOptions(
            context,
            findViewById<RoundedImageView>(R.id.iv_inner_avatar),
            avatar,
            ImageLoader.Options(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default)
        )
        if (isValidUrl(wearUrl)) {
            // A non-null drawable is also required, so a URL whose parse failed or is still
            // running is parsed again.
            if (findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).tag == wearUrl && findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).drawable != null) {
                //路径一致, 不重复加载
                return
            }
            // The old animation is stopped and cleared before the new URL is tagged; the tag must
            // be set before decoding so the callback can check it.
            findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).stopAnimation(true)
            findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).clear()
            findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).tag = wearUrl
            val tar = wearUrl
            // URL() throws on a string it cannot parse as a URL, so such a wear value fails here
            // before any callback runs.
            SVGAParser.shareParser().decodeFromURL(URL(wearUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // A later call has changed the tag, so this result is for an old URL and must
                    // not replace the current one.
                    if (findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).tag != tar) {
                        return
                    }
                    findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).visibility =
                        View.VISIBLE
                    findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).setImageDrawable(
                        SVGADrawable(videoItem)
                    )
                    findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).startAnimation()
                }

                override fun onError() {
                    findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).visibility =
                        View.INVISIBLE
                }
            })
        } else {
            findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).visibility =
                View.INVISIBLE
            findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).stopAnimation(true)
            findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).clear()
            // Resetting the tag lets the next valid wear URL pass the duplicate check.
            findViewById<SVGAImageView>(R.id.iv_inner_avatar_dress_svga).tag = null
            if (TextUtils.isEmpty(wearUrl)) {
                findViewById<ImageView>(R.id.iv_inner_avatar_dress).visibility = INVISIBLE
                // Resource id 0 removes whatever dress image was shown before.
                findViewById<ImageView>(R.id.iv_inner_avatar_dress).setImageResource(0)
            } else {
                findViewById<ImageView>(R.id.iv_inner_avatar_dress).visibility = VISIBLE
                GlobalConfig.getInstance()
                    .loadUrlDefault(context, findViewById<ImageView>(R.id.iv_inner_avatar_dress), wearUrl ?: "")
            }
        }
    }

    //判定3条件：1.不为空 2.不为空串 3.包含
    fun isValidUrl(wearUrl: String?): Boolean {
        return wearUrl != null && wearUrl.isNotEmpty() && wearUrl.contains("")
    }
}
