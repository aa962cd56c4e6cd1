package app.game.sharesave

import android.app.Activity
import android.provider.MediaStore
import androidx.core.widget.NestedScrollView
import app.chat.helper.ImageUtils
import app.chat.helper.showToastRes
import cn.seltarel.venus.R

/**
 * Saves a share card to the device's album.
 */
object ShareImageSaver {
    /** Captures the whole scroll content, stores it as a picture and tells the user how it went. */
    fun save(activity: Activity, view: NestedScrollView) {
        val bitmap = ImageUtils.captureScrollView(view, R.color.color_white_50e)
        val uri = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap,
            "share_game_" + System.currentTimeMillis(), null)
        showToastRes(activity, if (uri != null) R.string.share_image_saved else R.string.share_image_save_failed)
    }
}
