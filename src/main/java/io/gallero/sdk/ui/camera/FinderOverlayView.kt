/*
 * Draws a darkened mask over everything outside a finder rectangle and strokes the finder's
 * border, and lays its child views out around or inside that rectangle. Each geometry setter only
 * stores its value and posts calculateFinderViewSize, which runs calculateInsets, saves the result
 * in the overlay padding fields, sets child margins from them and redraws. The padding fields are
 * shared state: initPaintAndRect turns them into the finder rectangle, and dispatchDraw calls it
 * on every draw. The extension functions at the end copy a bar's height, or a bottom sheet's peek
 * height, into the safe-area insets, waiting for that view's layout when needed.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.gallero.sdk.ui.IFinderViewController
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Darkens the camera preview outside the finder and outlines the finder. The finder fills the
 * preview less its insets (finder insets plus the safe area kept free for bars), shaped to the
 * first required aspect ratio or to a fixed size; child views are laid out inside the finder.
 */
open class FinderOverlayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), IFinderViewController {

    /**
     * Distance from each edge of this view to the finder. Only calculateFinderViewSize writes
     * these, and both drawing and child layout read them.
     */
    protected var overlayLeftPadding = 0
    protected var overlayTopPadding = 0
    protected var overlayRightPadding = 0
    protected var overlayBottomPadding = 0
    /**
     * Zero means unset. When both are positive they replace the aspect ratio; when only one is
     * positive it scales the ratio's size.
     */
    protected var fixedFinderWidthInPx = 0
    protected var fixedFinderHeightInPx = 0
    /**
     * calculateInsets uses only the first entry.
     */
    protected var requiredAspectRatiosInternal: List<FinderAspectRatio>? = null
    /**
     * Finder insets are always added in full, while each safe-area side only counts where it
     * exceeds that side's margin (see calculateInsets).
     */
    protected var finderInsets: Insets = Insets.NONE
    protected var safeAreaInsets: Insets = Insets.NONE
    /**
     * Recomputed on every read as the per-side sum of both inset sets.
     */
    protected val sumInsets: Insets
        get() = Insets.add(finderInsets, safeAreaInsets)

    val requiredAspectRatios: List<FinderAspectRatio>?
        get() = requiredAspectRatiosInternal
    /**
     * Default mask is semi-transparent black.
     */
    private var overlayColorValue = Color.argb(0x99, 0, 0, 0)
    private var strokeColorValue = Color.WHITE
    /**
     * Default stroke is 2 dp converted to pixels and rounded.
     */
    private var strokeWidthValue = (2 * resources.displayMetrics.density).roundToInt()
    val overlayColor: Int
        get() = overlayColorValue
    val strokeColor: Int
        get() = strokeColorValue
    val strokeWidth: Int
        get() = strokeWidthValue

    /**
     * Reused on every draw and refreshed by initPaintAndRect, so dispatchDraw allocates nothing.
     */
    private val overlayPaint = Paint()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val finderRect = RectF()
    /**
     * Kept so a replacement can remove the old view, and so resizeContentViews can place these two
     * outside the finder.
     */
    private var topPlaceholder: View? = null
    private var bottomPlaceholder: View? = null
    /**
     * Lower bound for the horizontal margin in calculateInsets.
     */
    private var finderMinPadding = 0

    init {
        // FrameLayout sets will-not-draw by default; clearing it marks this view as drawing
        // content of its own.
        setWillNotDraw(false)
        // Sets the paint colors now; the rectangle stays empty until the view has a size.
        initPaintAndRect()
    }

    /**
     * A null argument keeps that side's current value. Posting defers the recalculation until
     * after the current message, by which time a pending measure has usually run.
     */
    override fun setSafeAreaInset(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        safeAreaInsets = Insets.of(left ?: safeAreaInsets.left, top ?: safeAreaInsets.top, right ?: safeAreaInsets.right, bottom ?: safeAreaInsets.bottom)
        post { calculateFinderViewSize() }
    }

    override fun setFinderInset(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        finderInsets = Insets.of(left ?: finderInsets.left, top ?: finderInsets.top, right ?: finderInsets.right, bottom ?: finderInsets.bottom)
        post { calculateFinderViewSize() }
    }

    /**
     * Stores the caller's list itself; only its first element is read.
     */
    override fun setRequiredAspectRatios(requiredAspectRatios: List<FinderAspectRatio>) {
        requiredAspectRatiosInternal = requiredAspectRatios
        post { calculateFinderViewSize() }
    }

    fun setFixedFinderHeight(heightInPx: Int) {
        fixedFinderHeightInPx = heightInPx
        post { calculateFinderViewSize() }
    }

    fun setFixedFinderWidth(widthInPx: Int) {
        fixedFinderWidthInPx = widthInPx
        post { calculateFinderViewSize() }
    }

    /**
     * Stroke and color changes do not move the finder, so a repaint is enough and no recalculation
     * is posted.
     */
    override fun setStrokeWidth(strokeWidth: Int) {
        strokeWidthValue = strokeWidth
        initPaintAndRect()
        invalidate()
    }

    override fun setStrokeColor(strokeColor: Int) {
        strokeColorValue = strokeColor
        initPaintAndRect()
        invalidate()
    }

    override fun setOverlayColor(overlayColor: Int) {
        overlayColorValue = overlayColor
        initPaintAndRect()
        invalidate()
    }

    /** Shows the view just above the finder, in place of the one set before. */
    fun setTopPlaceholder(view: View) {
        // Only one top placeholder is shown at a time.
        topPlaceholder?.let { removeView(it) }
        topPlaceholder = view
        // Bottom gravity plus the bottom margin set in resizeContentViews puts this view's lower
        // edge on the finder's top edge.
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        post { calculateFinderViewSize() }
    }

    /** Shows the view just below the finder, in place of the one set before. */
    fun setBottomPlaceholder(view: View) {
        bottomPlaceholder?.let { removeView(it) }
        bottomPlaceholder = view
        // Top gravity plus a top margin equal to the finder's bottom edge starts this view right
        // below the finder.
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        post { calculateFinderViewSize() }
    }

    /** Shows the view inside the finder. */
    fun setFinderPlaceholder(view: View) {
        // Earlier finder placeholders are not removed; every child that is not a top or bottom
        // placeholder gets the finder's margins.
        addView(view)
        post { calculateFinderViewSize() }
    }

    /** The least room kept between the finder and the view's left and right edges. */
    fun setFinderMinPadding(padding: Int) {
        finderMinPadding = padding
        post { calculateFinderViewSize() }
    }

    /** The part of this view the preview frame takes (the preview fills the view here). */
    fun calculatePreviewFrameSize(): Pair<Int, Int> = Pair(measuredWidth, measuredHeight)

    /** The horizontal and vertical room the insets take, each side at least its default margin. */
    fun calculateTotalPaddings(horizontalMarginsDefault: Int, verticalMarginsDefault: Int): Pair<Int, Int> = Pair(
        finderInsets.left + finderInsets.right + max(safeAreaInsets.left, horizontalMarginsDefault) + max(safeAreaInsets.right, horizontalMarginsDefault) - 2 * horizontalMarginsDefault,
        finderInsets.top + finderInsets.bottom + max(safeAreaInsets.top, verticalMarginsDefault) + max(safeAreaInsets.bottom, verticalMarginsDefault) - 2 * verticalMarginsDefault
    )

    /** The largest width and height of the given aspect (width / height) that fit the space. */
    fun calculateTargetSize(targetAspect: Double, availableHeight: Int, availableWidth: Int): Pair<Int, Int> =
        if (availableWidth / targetAspect <= availableHeight) Pair(availableWidth, (availableWidth / targetAspect).roundToInt())
        else Pair((availableHeight * targetAspect).roundToInt(), availableHeight)

    /** The overlay's paddings around the finder: the preview less the insets, shaped as required. */
    protected open fun calculateInsets(): Insets {
        // The preview size equals the measured size, so the half-differences below are 0:
        // horizontalMargins becomes finderMinPadding (or 0) and verticalMargins is 0.
        val (previewWidth, previewHeight) = calculatePreviewFrameSize()
        val horizontalMargins = max((measuredWidth - previewWidth) / 2, finderMinPadding)
        val verticalMargins = (measuredHeight - previewHeight) / 2
        val (paddingsHorizontal, paddingsVertical) = calculateTotalPaddings(horizontalMargins, verticalMargins)
        // Also removes the minimum padding from both sides. Example: width 1080, finderMinPadding
        // 40, no insets: paddingsHorizontal = 40 + 40 − 80 = 0, so availableWidth = 1080 − 80 =
        // 1000.
        val availableWidth = previewWidth - paddingsHorizontal - 2 * (horizontalMargins - (measuredWidth - previewWidth) / 2)
        val availableHeight = previewHeight - paddingsVertical
        // Order: fixed width and height; else the first ratio fitted to the space, then rescaled
        // to one fixed side if set; with no ratio, the fixed width or the full width by the full
        // available height.
        val (targetWidth, targetHeight) = when {
            fixedFinderWidthInPx > 0 && fixedFinderHeightInPx > 0 -> Pair(fixedFinderWidthInPx, fixedFinderHeightInPx)
            else -> requiredAspectRatiosInternal?.firstOrNull()?.let { calculateTargetSize(it.width / it.height, availableHeight, availableWidth) }
                ?.let { (w, h) -> if (fixedFinderHeightInPx > 0) Pair((fixedFinderHeightInPx * w.toDouble() / h).roundToInt(), fixedFinderHeightInPx) else if (fixedFinderWidthInPx > 0) Pair(fixedFinderWidthInPx, (fixedFinderWidthInPx * h.toDouble() / w).roundToInt()) else Pair(w, h) }
                ?: Pair(if (fixedFinderWidthInPx > 0) fixedFinderWidthInPx else availableWidth, availableHeight)
        }
        // Leftover room is split evenly so the finder is centred. Clamping at 0 means a target
        // larger than the space gets no negative padding; it is cut at the edges instead. Example:
        // available 1000, target 600 gives 200 on each side.
        val freeHorizontal = max(availableWidth - targetWidth, 0) / 2
        val freeVertical = max(availableHeight - targetHeight, 0) / 2
        // Each side is its finder inset, plus half the free space, plus whichever is larger of the
        // safe-area inset and the margin.
        return Insets.of(
            finderInsets.left + freeHorizontal + max(safeAreaInsets.left, horizontalMargins),
            finderInsets.top + freeVertical + max(safeAreaInsets.top, verticalMargins),
            finderInsets.right + freeHorizontal + max(safeAreaInsets.right, horizontalMargins),
            finderInsets.bottom + freeVertical + max(safeAreaInsets.bottom, verticalMargins)
        )
    }

    /**
     * Paddings must be stored before the children are resized and the rectangle rebuilt, because
     * both read them.
     */
    protected open fun calculateFinderViewSize() {
        val insets = calculateInsets()
        overlayLeftPadding = insets.left
        overlayTopPadding = insets.top
        overlayRightPadding = insets.right
        overlayBottomPadding = insets.bottom
        resizeContentViews()
        initPaintAndRect()
        invalidate()
    }

    /**
     * Reads width and height at call time; since dispatchDraw calls this on each draw, the
     * rectangle follows size changes even before a posted recalculation runs.
     */
    protected fun initPaintAndRect() {
        overlayPaint.color = overlayColor
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth.toFloat()
        finderRect.set(
            overlayLeftPadding.toFloat(),
            overlayTopPadding.toFloat(),
            (width - overlayRightPadding).toFloat(),
            (height - overlayBottomPadding).toFloat()
        )
    }

    /** Lays the child views out inside the finder. */
    protected fun resizeContentViews() {
        // Children whose layout params are not margin params keep their layout untouched.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            (child.layoutParams as? MarginLayoutParams)?.let {
                when (child) {
                    // Bottom margin height − top padding makes the top placeholder end exactly at
                    // the finder's top.
                    topPlaceholder -> it.setMargins(overlayLeftPadding, 0, overlayRightPadding, height - overlayTopPadding)
                    bottomPlaceholder -> it.setMargins(overlayLeftPadding, height - overlayBottomPadding, overlayRightPadding, 0)
                    else -> it.setMargins(overlayLeftPadding, overlayTopPadding, overlayRightPadding, overlayBottomPadding)
                }
                // Setting the params again requests a new layout so the changed margins apply.
                child.layoutParams = it
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The new size is not yet fully laid out here, so the finder is recalculated on a later
        // message.
        post { calculateFinderViewSize() }
    }

    override fun dispatchDraw(canvas: Canvas) {
        initPaintAndRect()
        // The four bands do not overlap: top and bottom span the full width, and the sides cover
        // only the finder's height, so no area gets the translucent color twice.
        canvas.drawRect(0f, 0f, width.toFloat(), finderRect.top, overlayPaint)
        canvas.drawRect(0f, finderRect.bottom, width.toFloat(), height.toFloat(), overlayPaint)
        canvas.drawRect(0f, finderRect.top, finderRect.left, finderRect.bottom, overlayPaint)
        canvas.drawRect(finderRect.right, finderRect.top, width.toFloat(), finderRect.bottom, overlayPaint)
        // A zero-width stroke would draw a one-pixel hairline on Android, so it is skipped.
        // Children are drawn after the mask, on top of it.
        if (strokeWidth > 0) canvas.drawRect(finderRect, strokePaint)
        super.dispatchDraw(canvas)
    }
}

/**
 * If the view is already laid out with no pending layout, its height is used at once; otherwise
 * the inset is set after its next layout.
 */
fun FinderOverlayView.setViewAsTopSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        val height = view.height
        setSafeAreaInset(top = height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself, so only the first layout counts; later height
                // changes are not followed.
                view.removeOnLayoutChangeListener(this)
                val height = view.height
                setSafeAreaInset(top = height)
            }
        })
    }
}

fun FinderOverlayView.setViewAsBottomSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        // For a bottom sheet only its peek height is kept free; any other view reserves its full
        // height.
        val peekHeight = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            if (it is BottomSheetBehavior<*>) it.peekHeight else null
        }
        val height = view.height
        setSafeAreaInset(bottom = peekHeight ?: height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                val peekHeight =
                    (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
                        if (it is BottomSheetBehavior<*>) it.peekHeight else null
                    }
                val height = view.height
                setSafeAreaInset(bottom = peekHeight ?: height)
            }
        })
    }
}

/**
 * Same logic as the FinderOverlayView version above; Kotlin picks the extension by the receiver's
 * static type.
 */
fun IFinderViewController.setViewAsTopSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        val height = view.height
        setSafeAreaInset(top = height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // One-shot like the version above.
                view.removeOnLayoutChangeListener(this)
                val height = view.height
                setSafeAreaInset(top = height)
            }
        })
    }
}

/**
 * Same peek-height rule as the FinderOverlayView version.
 */
fun IFinderViewController.setViewAsBottomSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        val peekHeight = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            if (it is BottomSheetBehavior<*>) it.peekHeight else null
        }
        val height = view.height
        setSafeAreaInset(bottom = peekHeight ?: height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Runs only on the first layout after registration.
                view.removeOnLayoutChangeListener(this)
                val peekHeight =
                    (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
                        if (it is BottomSheetBehavior<*>) it.peekHeight else null
                    }
                val height = view.height
                setSafeAreaInset(bottom = peekHeight ?: height)
            }
        })
    }
}
