/*
 * Loads a page's original image and runs contour detection on it, wrapping the polygon, the
 * optional vertical and horizontal lines and the bitmap into one BitmapLines value sent through a
 * flow. If no original image is loaded, the flow emits null instead. The four OK statuses keep the
 * detected result as it is, while any other status falls back to a default polygon when the
 * detected one is empty.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.PointF
import app.page.Page
import app.page.PageImageManager
import geometry.PolygonUtil
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.core.contourdetector.Line2D
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

/**
 * Detect the polygon on a given page from Original bitmap
 */
class DetectPolygonOnPageUseCase(
    private val contourDetector: ContourDetector,
    private val pageFileStorage: PageImageManager
) {
    /**
     * Keeps the detected coordinates together with the bitmap they were measured on.
     */
    data class BitmapLines(
        val polygon: List<PointF>,
        val vertical: List<Line2D>?,
        val horizontal: List<Line2D>?,
        val bitmap: Bitmap
    )

    /**
     * Although marked suspend, the loading and detection run only when the returned flow is
     * collected, and every collection repeats them.
     */
    suspend fun detectPolygonOnPage(page: Page): Flow<BitmapLines?> {
        // Detect polygon here
        return flow {
            // A null result here makes the whole emission null.
            val originalBitmap = pageFileStorage.loadImage(page.pageId, PageImageManager.ImageType.ORIGINAL)
            emit(originalBitmap?.let { bitmap ->
                val detected = contourDetector.detect(bitmap)
                // Results flagged for bad angles, small size or bad aspect ratio are still
                // accepted unchanged.
                if (detected != null && (detected.status == DetectionStatus.OK
                    || detected.status == DetectionStatus.OK_BUT_BAD_ANGLES
                    || detected.status == DetectionStatus.OK_BUT_TOO_SMALL
                    || detected.status == DetectionStatus.OK_BUT_BAD_ASPECT_RATIO)
                ) {
                    BitmapLines(detected.polygonF, detected.verticalLines, detected.horizontalLines, bitmap)
                } else {
                    // This branch covers any other status or a null detection result, and an empty
                    // polygon is replaced by PolygonUtil.defaultPolygon().
                    val polygon = detected?.polygonF ?: emptyList()
                    BitmapLines(
                        if (polygon.isEmpty()) PolygonUtil.defaultPolygon() else polygon,
                        detected?.verticalLines,
                        detected?.horizontalLines,
                        bitmap
                    )
                }
            })
        }.buffer(1)
    }

}
