package app.core.feature.media.camera

/**
 * What CameraHelper reports: the saved photo's path, the camera's release, and a camera failure.
 */
interface CameraCallback {

    fun onPhotoTaken(path: String?)

    fun onCameraReleased()

    fun onCameraError(t: Exception?)
}
