package io.gallero.sdk.camera

/** Told when the camera has opened. */
fun interface CameraOpenCallback {
    fun onCameraOpened()
}

/** Gets each taken picture as JPEG data. */
fun interface PictureCallback {
    fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo)
}

/** Told when a picture is about to be taken. */
fun interface TakePictureCallback {
    fun onTakePicture()
}

/** Told when a capture ends, with whether it succeeded. */
fun interface CaptureCallback {
    fun onCaptureCompleted(success: Boolean)
}

/** Told when the camera opens or closes. */
interface CameraStateCallback {
    fun onResume()
    fun onPause()
}

/** Which camera to use. */
enum class CameraModule { BACK, FRONT }

/** How the preview fills the view. */
enum class CameraPreviewMode { FILL_IN, FIT_IN }
