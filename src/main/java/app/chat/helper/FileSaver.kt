/*
 * Copies an image file into the picture directory once storage permission is granted. saveImage
 * asks for read and write external storage and shows a toast if refused. On grant it hands the
 * application context to saveFileAsync. That function runs on GlobalScope, so the copy is not tied
 * to the activity. It names the copy by the current millisecond timestamp and, on success,
 * broadcasts a media scan and, if showResult is set, shows a toast on the main thread.
 */
@file:JvmName("FileSaver")

package app.chat.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.FileUtils
import app.util.Logger
import app.util.PermissionHelper
import app.util.permission.PermissionCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FragmentActivity?.saveImage(file: String, showResult: Boolean) {
    // An empty path or a null activity does nothing at all: no permission request and no toast.
    if (file.isNotEmpty() && this != null) {
        PermissionHelper.requestPermissions(this, object : PermissionCallback() {
            override fun onResult(result: Boolean) {
                super.onResult(result)
                if (result) {
                    // Passing the application context means the later coroutine holds no reference
                    // to the activity.
                    saveFileAsync(applicationContext, file, showResult)
                } else {
                    showToastText(this@saveImage, "保存图片需要存储权限")
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}

fun saveFileAsync(context: Context, file: String, showResult: Boolean) {
    // With no dispatcher given, the block runs on Dispatchers.Default, off the main thread, so the
    // toast below has to switch to Main.
    GlobalScope.launch {
        Logger.info("Dispatchers", (Looper.getMainLooper() == Looper.myLooper()).toString())
        val fileDir = FileUtils.getPicturePath() + System.currentTimeMillis() + ".png"
        val result = FileUtils.copyFile(file, fileDir)
        // If the copy fails, nothing is reported, even when showResult is set.
        if (result) {
            val intent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(fileDir)))
            context.sendBroadcast(intent)
            if (showResult)
                withContext(Dispatchers.Main){
                    showToastText(context, "保存成功")
                }
        }
    }
}
