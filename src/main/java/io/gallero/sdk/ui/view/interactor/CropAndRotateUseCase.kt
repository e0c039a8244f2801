/*
 * Wraps one crop-and-rotate call on a page in a cold flow, which runs the page processor each time
 * it is collected and emits the processed page once.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.PointF
import app.page.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import document.processing.PageProcessor
import imaging.Rotation

class CropAndRotateUseCase(private val pageProcessor: PageProcessor) {
    fun cropAndRotate(
        polygon: List<PointF>,
        rotation: Rotation,
        page: Page
    ): Flow<Page> {
        return flow {
            // Degrees become quarter turns with the sign flipped, so 90 gives -1 and 270 gives -3.
            // toInt truncates, so 45 gives 0.
            val steps = (rotation.degrees.toFloat() / -90)
            val cropAndRotateOperation = pageProcessor.cropAndRotate(
                page = page,
                times = steps.toInt(),
                polygon = polygon
            )
            emit(cropAndRotateOperation)
        }.take(1)
    }

}
