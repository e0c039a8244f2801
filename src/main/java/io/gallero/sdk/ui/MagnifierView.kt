/*
 * Draws a zoomed circle of the polygon editor's bitmap around a relative point. setupMagnifier
 * links the two views both ways. drawMagnifier sets the point and eraseMagnifier clears it, and
 * each of them redraws.
 */
package io.gallero.sdk.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View

/**
 * Shows, while a corner of an EditPolygonImageView is dragged, its image around the corner
 * magnified (ZOOM times) in a circle, with a cross on the corner.
 */
class MagnifierView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var editPolygonView: EditPolygonImageView? = null
    private var point: PointF? = null
    private var imageRotation = 0f
    private val clip = Path()
    private val crossPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2f
    }

    fun setupMagnifier(editPolygonView: EditPolygonImageView) {
        this.editPolygonView = editPolygonView
        editPolygonView.setMagnifier(this)
    }

    fun setImageRotation(rotation: Float) {
        imageRotation = rotation
        invalidate()
    }

    /** Magnifies the image at [offsetNormalized] (relative 0..1 point of the image). */
    fun drawMagnifier(offsetNormalized: PointF) {
        point = offsetNormalized
        invalidate()
    }

    fun eraseMagnifier() {
        point = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn without a point, or when the linked view's drawable is not a bitmap
        // drawable.
        val at = point ?: return
        val bitmap = (editPolygonView?.drawable as? BitmapDrawable)?.bitmap ?: return
        val cx = width / 2f
        val cy = height / 2f
        canvas.save()
        clip.reset()
        // The radius is half the smaller side, so the circle fits inside the view.
        clip.addCircle(cx, cy, minOf(cx, cy), Path.Direction.CW)
        canvas.clipPath(clip)
        // Rotating about the center turns the image by the given rotation while the point stays in
        // the middle.
        canvas.rotate(imageRotation, cx, cy)
        // Moves the zoomed point to the center. With a 1000x800 bitmap, point (0.25, 0.5) and a
        // 200x200 view, the offset is (100-500, 100-800) = (-400, -700).
        canvas.translate(cx - at.x * bitmap.width * ZOOM, cy - at.y * bitmap.height * ZOOM)
        canvas.scale(ZOOM, ZOOM)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // Restoring before drawing the cross keeps the cross unclipped, unrotated and unscaled.
        canvas.restore()
        canvas.drawLine(cx - CROSS, cy, cx + CROSS, cy, crossPaint)
        canvas.drawLine(cx, cy - CROSS, cx, cy + CROSS, crossPaint)
    }

    private companion object {
        const val ZOOM = 2f
        const val CROSS = 12f
    }
}
