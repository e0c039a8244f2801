/*
 * Builds a draft Page from a picture the camera has already encoded, passing the bytes to the
 * processor without any conversion. Capture metadata supplies the orientation and whether the shot
 * was automatic, and that decides the source tag in the processing configuration. The result
 * arrives through a cold flow that emits a single item.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.RectF
import app.page.DraftPageProcessor
import app.page.Page
import app.page.PageImageSource
import app.page.PageProcessor
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import io.gallero.sdk.camera.CaptureInfo

class SaveTakenPictureUseCase(private val draftPageFileStorage: DraftPageProcessor) {

    /**
     * Unlike the camera-frame variant, imageScale and documentImageSizeLimit have no defaults
     * here, so every caller must pass them.
     */
    fun saveTakenPicture(
        image: ByteArray,
        captureInfo: CaptureInfo,
        imageScale: Float,
        requiredAspectRatios: List<PageAspectRatio> = PageProcessor.Configuration.createDefault().requiredAspectRatios,
        rectOfInterest: RectF = PageProcessor.Configuration.createDefault().rectOfInterest,
        documentImageSizeLimit: PageProcessor.Configuration.Size
    ): Flow<Page> = flow {
        // Automatic captures are tagged AUTOSNAPPING, and any other capture is tagged MANUAL_SNAP.
        val pageImageSource = if (captureInfo.isCapturedAutomatically) {
            PageImageSource.AUTOSNAPPING
        } else {
            PageImageSource.MANUAL_SNAP
        }
        val imageOrientation: Int = captureInfo.imageOrientation

        val config = PageProcessor.Configuration(
            createDocument = true,
            documentImageSizeLimit = documentImageSizeLimit,
            imageScale = imageScale,
            imageOrientation = imageOrientation,
            requiredAspectRatios = requiredAspectRatios,
            rectOfInterest = rectOfInterest,
            pageImageSource = pageImageSource
        )
        // A call that throws OutOfMemoryError is repeated once. A failure in the second attempt
        // propagates to the collector.
        val page = try {
            draftPageFileStorage.processImageData(image, config)
        } catch (e: OutOfMemoryError) {
            draftPageFileStorage.processImageData(image, config)
        }
        emit(page)
    }.take(1)
}
