/*
 * Decodes captured image bytes, rotates the bitmap by the capture orientation, finds the object
 * polygons on it and turns each polygon into a cropped page. detectAndSave drives the steps in
 * that order inside a flow. encodeAndRotateImage produces the upright bitmap, and
 * detectObjectsIntoPages registers the bitmap once per polygon and crops it through PageProcessor.
 * The page source comes from whether the capture was automatic.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.page.Page
import app.page.PageImageManager
import app.page.PageImageSource
import io.gallero.sdk.camera.CaptureInfo
import document.processing.PageProcessor
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.RotateOperation
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

/**
 * could receive multiple polygon objects from current image and result list of pages
 */
class DetectSaveMultipleObjectsUseCase(
    private val pageProcessor: PageProcessor,
    private val pageFileStorage: PageImageManager,
    private val imageProcessor: ImageProcessor,
    private val multipleObjectsDetector: MultipleObjectsDetector
) {

    /** Will detect objects contours on image and save them as pages and return as result List<Page>*/
    private fun detectObjectsIntoPages(
        bitmap: Bitmap,
        captureInfo: CaptureInfo
    ): List<Page> {
        // The pages map one-to-one onto these polygons, so an empty polygon list gives an empty
        // page list.
        val polygons = multipleObjectsDetector.detectOnBitmap(bitmap)
        return polygons.map { polygon ->
            val scaledDownBitmap = bitmap
            // The full bitmap is passed to processImageToString once per polygon. The page starts
            // with an empty polygon and OK status, and cropAndRotate then applies the detected
            // polygon with zero rotations.
            val originalPage = Page(
                pageId = pageFileStorage.processImageToString(scaledDownBitmap),
                polygon = Collections.emptyList(),
                detectionStatus = DetectionStatus.OK,
                filter = ImageFilterType.NONE,
                pageImageSource = if (captureInfo.isCapturedAutomatically) PageImageSource.AUTOSNAPPING else PageImageSource.MANUAL_SNAP
            )
            // this page will be cropped with the polygon
            pageProcessor.cropAndRotate(originalPage, times = 0, polygon = polygon.polygonF)
        }
    }

    private fun encodeAndRotateImage(
        image: ByteArray,
        imageOrientation: Int
    ): Bitmap {
        // decodeByteArray returns null for bytes it cannot decode, and that null is passed on to
        // processBitmap.
        val decodedBitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        // The !! throws if processing returns null, and the exception reaches whoever collects the
        // flow.
        return imageProcessor.processBitmap(
            decodedBitmap,
            listOf(RotateOperation(imageOrientation))
        )!!
    }

    /**
     * Each collection decodes, rotates and detects again, then emits one page list.
     */
    fun detectAndSave(image: ByteArray, captureInfo: CaptureInfo): Flow<List<Page>?> {
        return flow {
            val decRotBitmap = encodeAndRotateImage(image, captureInfo.imageOrientation)
            val list = detectObjectsIntoPages(decRotBitmap, captureInfo)
            emit(list)
        }.buffer(1)
    }
}
