/*
 * Wraps the old android.hardware.Camera API. The builder gathers the camera id, target view,
 * wanted aspect ratio, display rotation and callback, and start opens the camera lazily. start
 * must run before takePhoto, which does nothing without an open camera. stop only pauses the
 * preview, while release closes the camera so that a later start opens it anew. Failures go to the
 * callback's onCameraError instead of being thrown.
 */
package app.core.feature.media.camera

import android.content.Context
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.Surface
import android.view.TextureView
import java.io.File

/**
 * Runs one camera's preview on a TextureView and saves a still photo as a JPEG in the app's cache, for
 * the real-name verification page. Built with CameraHelperBuilder; start/stop follow the page's life.
 */
@Suppress("DEPRECATION")
class CameraHelper private constructor(builder: CameraHelperBuilder) {

    private val callback = builder.callback
    private val cameraId = builder.cameraId
    private val context = builder.context
    private val preview = builder.preview
    private val previewSize = builder.previewSize
    private val rotation = builder.rotation
    /**
     * Null until start opens the camera, and null again after release; start, takePhoto and
     * release all check it.
     */
    private var camera: Camera? = null

    /** Opens the camera if needed and starts the preview once the view's surface is there. */
    fun start() {
        val view = preview ?: return
        val texture = view.surfaceTexture
        // With no surface yet, a listener is set that calls start again once the surface exists.
        // Returning true from onSurfaceTextureDestroyed lets the view release the texture itself.
        if (texture == null) {
            view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = start()
                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
            return
        }
        try {
            // An open camera is reused, so start after stop only restarts the preview, and
            // orientation and preview size are set only on the first open. cameraId must parse as
            // an integer; if it does not, toInt throws and the catch reports the error.
            val opened = camera ?: Camera.open(cameraId.toInt()).also { open ->
                open.setDisplayOrientation(displayOrientation())
                choosePreviewSize(open)
                camera = open
            }
            opened.setPreviewTexture(texture)
            opened.startPreview()
        } catch (e: Exception) {
            callback?.onCameraError(e)
        }
    }

    fun stop() {
        try {
            camera?.stopPreview()
        } catch (e: Exception) {
            callback?.onCameraError(e)
        }
    }

    /** Takes a picture and reports the JPEG's path (null when it could not be written). */
    fun takePhoto() {
        val open = camera ?: return
        try {
            // The picture arrives later in the JPEG callback. Each file is named by the current
            // time in ms, so every shot gets a new file in the cache directory. The Camera API
            // stops the preview after a picture, so start is needed to show it again.
            open.takePicture(null, null) { data, _ ->
                val file = File(context?.cacheDir, "real_auth_${System.currentTimeMillis()}.jpg")
                val path = try {
                    file.writeBytes(data)
                    file.absolutePath
                } catch (e: Exception) {
                    null
                }
                callback?.onPhotoTaken(path)
            }
        } catch (e: Exception) {
            callback?.onCameraError(e)
        }
    }

    fun release() {
        val open = camera ?: return
        // The field is cleared before releasing, so later calls to start, takePhoto or release see
        // no camera.
        camera = null
        open.release()
        callback?.onCameraReleased()
    }

    /** The preview turned to the display's rotation (mirrored for a front camera). */
    private fun displayOrientation(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId.toInt(), info)
        // Example: a back camera with sensor orientation 90 at ROTATION_0 gives (90 - 0 + 360) %
        // 360 = 90. A front camera with orientation 270 at ROTATION_90 gives (360 - (270 + 90) %
        // 360) % 360 = 0, where the subtraction undoes the mirroring.
        val degrees = when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    /** The supported preview size whose shape is nearest to previewSize's (a ratio such as 3:4, portrait). */
    private fun choosePreviewSize(open: Camera) {
        val ratio = previewSize ?: return
        val parameters = open.parameters
        // wanted is y over x, matched against each size's width over height. For example, Point(3,
        // 4) gives 4/3 ≈ 1.33, so of 1280x960 (1.33) and 1920x1080 (1.78) the first wins.
        val wanted = ratio.y.toDouble() / ratio.x
        // A null or empty size list keeps the camera's default preview size. When two sizes are
        // equally near, minByOrNull keeps the first.
        val best = parameters.supportedPreviewSizes?.minByOrNull {
            Math.abs(it.width.toDouble() / it.height - wanted)
        } ?: return
        parameters.setPreviewSize(best.width, best.height)
        open.parameters = parameters
    }

    class CameraHelperBuilder {
        var callback: CameraCallback? = null
        /**
         * Defaults are camera 0 and ROTATION_0. Context, preview, previewSize and callback stay
         * null unless set, and a null preview makes start return at once.
         */
        var cameraId: String = "0"
        var context: Context? = null
        var preview: TextureView? = null
        var previewSize: Point? = null
        var rotation: Int = Surface.ROTATION_0

        fun setCallback(callback: CameraCallback) = apply { this.callback = callback }

        fun setCameraId(cameraId: String) = apply { this.cameraId = cameraId }

        fun setContext(context: Context) = apply { this.context = context }

        fun setPreview(preview: TextureView) = apply { this.preview = preview }

        fun setPreviewSize(previewSize: Point) = apply { this.previewSize = previewSize }

        fun setRotation(rotation: Int) = apply { this.rotation = rotation }

        fun build() = CameraHelper(this)
    }
}
