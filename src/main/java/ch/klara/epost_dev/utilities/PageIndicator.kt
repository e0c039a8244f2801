/*
 * Draws count dots in a centered row, with the selected dot in the darker paint. count and
 * selected are its only state: setting count clamps selected into range and re-measures, and the
 * swipe methods move selected by one within the range and redraw.
 */
package ch.klara.epost_dev.utilities

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per page, the current one filled. ScrollListener (a RecyclerView) and
 * PageChangeListener (a ViewPager) move it with swipeNext / swipePrevious; attachTo connects them.
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 4 dp in pixels: at density 2 the radius is 8 px.
     */
    private val dotRadius = 4f * resources.displayMetrics.density
    /**
     * The distance between dot centers, which is also the width given to each dot when measuring.
     */
    private val dotSpacing = 12f * resources.displayMetrics.density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val otherPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    /** The number of pages; the selection stays within them. */
    var count: Int = 0
        set(value) {
            field = maxOf(0, value)
            // Keeps the selection valid: count 3 with selected 5 gives 2, and count 0 gives 0.
            selected = selected.coerceIn(0, maxOf(0, field - 1))
            // The width depends on count, so a layout pass is requested as well as a redraw.
            requestLayout()
            invalidate()
        }

    /** The page shown, 0-based. */
    var selected: Int = 0
        private set

    fun swipeNext() {
        // Stops at the last page; with count 0 nothing moves.
        if (selected < count - 1) {
            selected++
            invalidate()
        }
    }

    fun swipePrevious() {
        if (selected > 0) {
            selected--
            invalidate()
        }
    }

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(ScrollListener(this))
    }

    fun attachTo(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(PageChangeListener(this))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Five dots at density 2 ask for 5 × 24 = 120 px plus padding, and resolveSize fits that
        // to the parent's spec.
        val width = (count * dotSpacing + paddingLeft + paddingRight).toInt()
        val height = (2 * dotRadius + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The first dot's center, centered in the whole width: a width of 200 with five 24 px dots
        // gives 52, then 76, up to 148.
        val start = (width - count * dotSpacing) / 2f + dotSpacing / 2f
        for (i in 0 until count) {
            canvas.drawCircle(start + i * dotSpacing, height / 2f, dotRadius, if (i == selected) selectedPaint else otherPaint)
        }
    }
}
