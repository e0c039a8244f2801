/*
 * Immutable result of one native detection call: status, polygon corners as integer and float
 * points, score, and found lines.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.Point
import android.graphics.PointF

data class DetectionResult(
        val status: DetectionStatus,
        val polygon: List<Point>,
        val polygonF: List<PointF>,
        val detectionScore: Double,
        val horizontalLines: List<Line2D>,
        val verticalLines: List<Line2D>
)
