/*
 * Rebuilds the shared picked-image list from the given URIs. Each image is read with its
 * orientation, decoded at reduced size, turned upright and then cropped to a detected document
 * contour. An image is added only when contour detection and the crop both succeed, so the list
 * can end up shorter than the input or empty. Each added image carries the trimmed message-box
 * text and its source URI.
 */
package ch.klara.epost_dev.activities.epostCommunities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import com.valrelin.data.model.ChatPickedImageListModel
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.ChatUtils
import io.gallero.sdk.process.ImageProcessor

class ConvertUriToBitmapAndNavigateToImageEditScreen(private val uris: List<Uri>, private val activity:RoomTimelineActivity) {
    suspend fun run() {
        // The shared list is emptied first, so images from an earlier pick never mix with this
        // batch.
        LibConstants.instance.chatPickedImages.clear()

        for (uri in uris) {
            val (chatImageBytes, orientation) = activity.getImageUriToByteArrayWithOrientation(
                activity, uri)
            // A sample size of 2 halves each side, so a 4000x3000 image decodes as 2000x1500,
            // about a quarter of the pixels.
            val chatImageDecodeOptions = BitmapFactory.Options().apply {
                inSampleSize = 2
            }

            var imgBitmap = BitmapFactory.decodeByteArray(
                chatImageBytes, 0, chatImageBytes!!.size,
                chatImageDecodeOptions
            )

            // For gallery photos, the orientation value is used directly as a rotation in degrees
            // around the bitmap's centre.
            if (orientation > 0 && activity.mediaType == ChatUtils. ChatMediaType.PHOTO) {
                val matrix = Matrix()
                matrix.setRotate(orientation.toFloat(), imgBitmap.width / 2f, imgBitmap.height / 2f)
                imgBitmap = Bitmap.createBitmap(imgBitmap, 0, 0, imgBitmap.width, imgBitmap.height, matrix, false)
            } else if (activity.mediaType == ChatUtils.ChatMediaType.CAMERA && orientation > 0) {
                // For camera shots, the value is read as an EXIF orientation code. For example,
                // ORIENTATION_ROTATE_90 becomes 90 degrees, and any other code leaves the bitmap
                // unrotated.
                val degree = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }

                if (degree != 0f) {
                    val matrix = Matrix()
                    matrix.setRotate(degree, imgBitmap.width / 2f, imgBitmap.height / 2f)
                    imgBitmap = Bitmap.createBitmap(imgBitmap, 0, 0, imgBitmap.width, imgBitmap.height, matrix, false)
                }
            }

            val contourDetector = activity.galleroSDK.contourDetector
            contourDetector.detect(imgBitmap)
            val detectionResult = contourDetector.detect(imgBitmap)

            var croppedBitmap: Bitmap? = null

            if (detectionResult != null) {
                croppedBitmap =
                    ImageProcessor(imgBitmap).crop(detectionResult.polygonF)
                        .processedBitmap()
                if (croppedBitmap != null)
                    LibConstants.instance.chatPickedImages.add(
                        ChatPickedImageListModel(croppedBitmap,
                            activity.binding.etWriteMessage.text.toString().trim(), originalImageUri = uri)
                    )
            }
        }
    }
}
