package io.gallero.sdk.process

import android.graphics.PointF
import kotlinx.parcelize.Parcelize

/** Crops the image to a polygon of four relative (0..1) corner points, with perspective correction. */
@Parcelize
data class CropOperation(val polygon: List<PointF>) : Operation(OperationType.CROP)
