package io.gallero.sdk.camera

import android.graphics.Rect
import android.graphics.RectF

/** Gets each camera preview frame; true stops the frame from going to later handlers. */
fun interface FrameHandler {

    fun handleFrame(previewFrame: PreviewFrame): Boolean

    /**
     * A preview frame: NV21 data of width x height, the orientation (degrees) that turns it
     * upright, the region of interest (relative) and the finder rectangle (pixels), if any; the
     * finder thresholds are how far (pixels) a detected page may lie inside/outside the finder.
     */
    class PreviewFrame(
        val data: ByteArray,
        val width: Int,
        val height: Int,
        val orientation: Int,
        val rectOfInterest: RectF? = null,
        val finderRect: Rect? = null,
        val finderInnerThreshold: Int = 0,
        val finderOuterThreshold: Int = 0
    )
}
