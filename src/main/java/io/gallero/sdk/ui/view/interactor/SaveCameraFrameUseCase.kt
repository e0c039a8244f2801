/*
 * Turns a raw NV21 camera frame into a draft Page. The frame is compressed to JPEG in memory, a
 * processing configuration tagged as a camera-frame source is built from the caller's settings,
 * and the processor's result is emitted through a cold flow. Nothing runs until that flow is
 * collected.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import app.page.DraftPageProcessor
import app.page.Page
import app.page.PageImageSource
import app.page.PageProcessor
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveCameraFrameUseCase(private val draftPageFileStorage: DraftPageProcessor) {

    /**
     * Encodes the whole frame at JPEG quality 100 with null strides, so nv21Image must be a
     * tightly packed NV21 buffer of exactly imageWidth by imageHeight pixels.
     */
    private fun convertNV21ToJPEG(nv21Image: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray =
        ByteArrayOutputStream().use { out ->
            YuvImage(nv21Image, ImageFormat.NV21, imageWidth, imageHeight, null)
                .compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 100, out)
            out.toByteArray()
        }

    /**
     * createDefault is called separately for each parameter the caller omits.
     */
    fun saveCameraFrame(
        nv21Image: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        imageOrientation: Int,
        imageScale: Float = PageProcessor.Configuration.createDefault().imageScale,
        requiredAspectRatios: List<PageAspectRatio> = PageProcessor.Configuration.createDefault().requiredAspectRatios,
        rectOfInterest: RectF = PageProcessor.Configuration.createDefault().rectOfInterest,
        documentImageSizeLimit: PageProcessor.Configuration.Size =
            PageProcessor.Configuration.createDefault().documentImageSizeLimit
    ): Flow<Page> = flow {
        val imageBytes: ByteArray = convertNV21ToJPEG(nv21Image, imageWidth, imageHeight)
        val config = PageProcessor.Configuration(
            createDocument = true,
            documentImageSizeLimit = documentImageSizeLimit,
            imageScale = imageScale,
            imageOrientation = imageOrientation,
            requiredAspectRatios = requiredAspectRatios,
            rectOfInterest = rectOfInterest,
            pageImageSource = PageImageSource.CAMERA_FRAME
        )
        // If processing throws OutOfMemoryError, the identical call is made once more. An error
        // from that second attempt is not caught and ends the flow with that error.
        val page = try {
            draftPageFileStorage.processImageData(imageBytes, config)
        } catch (e: OutOfMemoryError) {
            draftPageFileStorage.processImageData(imageBytes, config)
        }
        // Only this one Page is emitted, and take(1) completes the flow after it.
        emit(page)
    }.take(1)
}
