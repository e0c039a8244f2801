/*
 * Outlines each recognized word with a stroked rectangle. Each box is first rotated from the
 * camera frame into the upright frame by the set orientation, then scaled to this view's size. The
 * frame size and orientation setters do not invalidate, so they take effect on the next redraw,
 * such as the one setWordBoxes or setColor requests.
 */
package io.gallero.sdk.ui.view.generictext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import io.gallero.textrecognition.GenericTextWordBox

/**
 * Outlines the words the text recognizer found over the camera preview. Word boxes are in frame
 * pixels; the frame's size and orientation (degrees) map them onto this view.
 */
class WordBoxPreviewView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var frameWidth = 0
    private var frameHeight = 0
    private var frameOrientation = 0
    private var wordBoxes: List<GenericTextWordBox> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.GREEN
    }
    /**
     * One rectangle is reused for every box, so onDraw allocates nothing per word.
     */
    private val box = RectF()

    fun setFrameWidth(width: Int) {
        frameWidth = width
    }

    fun setFrameHeight(height: Int) {
        frameHeight = height
    }

    fun setFrameOrientation(orientation: Int) {
        frameOrientation = orientation
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setWordBoxes(wordBoxes: List<GenericTextWordBox>) {
        this.wordBoxes = wordBoxes
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A zero frame size would make the scale factors infinite, so nothing is drawn until both
        // sizes are set.
        if (frameWidth == 0 || frameHeight == 0) return
        // At 90 or 270 degrees width and height swap: a 1280x720 frame maps onto a space 720 wide
        // and 1280 high.
        val upright = frameOrientation % 180 != 0
        val scaleX = width.toFloat() / (if (upright) frameHeight else frameWidth)
        val scaleY = height.toFloat() / (if (upright) frameWidth else frameHeight)
        wordBoxes.forEach {
            val r = it.boundingRect
            when ((frameOrientation % 360 + 360) % 360) {
                // For example, in a 720-high frame a box with top 10 and bottom 30 gets left 690
                // and right 710.
                90 -> box.set((frameHeight - r.bottom).toFloat(), r.left.toFloat(), (frameHeight - r.top).toFloat(), r.right.toFloat())
                180 -> box.set((frameWidth - r.right).toFloat(), (frameHeight - r.bottom).toFloat(), (frameWidth - r.left).toFloat(), (frameHeight - r.top).toFloat())
                270 -> box.set(r.top.toFloat(), (frameWidth - r.right).toFloat(), r.bottom.toFloat(), (frameWidth - r.left).toFloat())
                else -> box.set(r)
            }
            box.set(box.left * scaleX, box.top * scaleY, box.right * scaleX, box.bottom * scaleY)
            canvas.drawRect(box, paint)
        }
    }
}
