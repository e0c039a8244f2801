/*
 * Draws outlines, and optionally fills, over barcodes found in a camera frame, and places one
 * custom child view over each barcode. A successful detection frame goes to handleBarcodesResult,
 * which turns each barcode's result points into fractions of the image size and wraps them in a
 * BarcodeElement. It then posts updateViews to the UI thread. updateViews reuses or creates the
 * item views, rebuilds each element's paints and path, and binds the views. onDraw then paints the
 * stored paths. The pluggable factory, binder and position handler decide what each item view is,
 * what it shows and where it sits.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import handler.BarcodePolygonsFrameHandler
import dimens.Dimens
import detection.Frame
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.BasePolygonView
import io.gallero.sdk.util.view.PolygonViewHelper
import scanner.BarcodePolygonStyleable
import scanner.BarcodesResultHandler

class BarcodePolygonsStaticView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), BasePolygonView {
    /**
     * Zero selects the unswapped frameRect offsets in handleBarcodesResult; any other value swaps
     * which frameRect edge goes with which axis.
     */
    private var orientation: Int = 0
    /**
     * Divisor for normalizing x; while it or imageHeight is zero, detection results are ignored.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    /**
     * Built-in style used when no attributes are given: polygon, fill and declined fill on, zero
     * corner radius, 2f stroke, white and black colors, shadows on.
     */
    private var polygonStyle = BarcodePolygonStyle(
        true,
        true,
        true,
        0f,
        2f,
        Color.WHITE,
        Color.BLACK,
        Color.WHITE,
        Color.BLACK,
        true
    )
    /**
     * Elements from the latest successful frame; onDraw and updateViews both iterate this list.
     */
    private var barcodeElements: List<BarcodeElement>  = emptyList()

    /**
     * Pool of item views kept across updates and matched to elements by index, so existing views
     * are reused rather than recreated each frame.
     */
    private var itemViews: MutableList<View?> = ArrayList()

    private var polygonViewHelper: PolygonViewHelper = PolygonViewHelper()
    /**
     * Pixel offset added to every result point before normalizing.
     */
    private var frameRect: Rect = Rect()
    /**
     * Setting any of these three to null turns off that step: no item views, no binding, or
     * centering only.
     */
    var barcodeItemViewFactory: BarcodeItemViewFactory? = DefaultBarcodeItemViewFactory()
    var barcodeItemViewBinder: BarcodeItemViewBinder? = DefaultBarcodeItemViewBinder()
    var barcodeItemViewPositionHandler: BarcodeItemViewPositionHandler? = DefaultBarcodeItemViewPositionHandler()

    /**
     * A custom implementation for a barcode acceptance delegate.
     *
     * Note: This delegate is ignored for now; it always reads as null.
     */
    var barcodeAcceptanceDelegate: BarcodeAcceptanceDelegate?
        get() = null
        set(value) {}

    /**
     * A custom implementation for a barcode appearance delegate.
     *
     * Note: This delegate is ignored for now; it always reads as null.
     */
    var barcodeAppearanceDelegate: BarcodeAppearanceDelegate?
        get() = null
        set(value) {}

    /**
     * A frame handler bound to this polygon view.
     */
    val frameHandler: FrameHandler = BarcodePolygonsFrameHandler(this)

    /**
     * A barcodes result handler. It handles barcode detection results and
     * calls polygon UI update.
     */
    val barcodesResultHandler = BarcodesResultHandler { frame: Frame -> this.handleBarcodesResult(frame) }

    init {
        // A null attrs leaves the built-in polygonStyle in place.
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // A ViewGroup skips onDraw by default, so without this the polygons would never be
        // painted.
        setWillNotDraw(false)
        attrs?.let {
            readStyleAttributes(context, it)
        }
    }

    private fun positionItemView(view: View, rectF: RectF, polygonsView: BarcodePolygonsStaticView, pointsF: List<PointF>) {
        // Centers the view on the polygon bounds using its measured size. For example, a bounds
        // center of (100, 50) with a 40 x 20 view gives x 80, y 40. The position handler may then
        // move it.
        view.x = rectF.centerX() - view.measuredWidth / 2
        view.y = rectF.centerY() - view.measuredHeight / 2
        barcodeItemViewPositionHandler?.run { positionItemView(view, pointsF, rectF) }
    }

    private fun updateViewsLater(view: BarcodePolygonsStaticView) {
        view.updateViews()
    }

    private fun handleBarcodesResult(result: Frame): Boolean {
        // Results are dropped until both image dimensions are known, which also avoids dividing by
        // zero.
        if (imageWidth != 0 && imageHeight != 0) {
            // Only successful frames change state; any other Frame leaves the current polygons as
            // they are.
            if (result is Frame.Success<*>) {
                polygonViewHelper.setRotation(orientation)
                // A null scanning result or item list becomes an empty list, which clears all
                // polygons on the next update.
                val result1 = result.result as BarcodeScanningResult?
                val barcodes = result1?.barcodeItems?.map { barcodeItem ->
                    val barcodeElement = BarcodeElement(barcodeItem, polygonStyle)
                    val points = barcodeItem.resultPoints
                    val points1 = ArrayList<PointF>(points.size)
                    for (point in points) {
                        // For a nonzero orientation the offsets swap, so x takes frameRect.top and
                        // y takes frameRect.left. With orientation 0 and frameRect.left 10, a
                        // point x of 90 becomes (90 + 10) / imageWidth.
                        val offsetY = if (orientation == 0) frameRect.top else frameRect.left
                        val offsetX = if (orientation == 0) frameRect.left else frameRect.top
                        val pointF = PointF((point.x + offsetX) / imageWidth, (point.y + offsetY) / imageHeight)
                        points1.add(pointF)
                    }
                    barcodeElement.points = points1
                    // Hands the normalized points and the element's coordinate array to the
                    // helper; updatePath later reads that array as x, y pairs.
                    polygonViewHelper.polygonToPoints(points1, barcodeElement.coordinates)
                    barcodeElement
                } ?: emptyList()
                barcodeElements = barcodes
                // The list is replaced right away, but views and paths are rebuilt later on the UI
                // thread through the view's message queue.
                post { updateViewsLater(this) }
            }
        }

        // Returns false on every path.
        return false
    }

    private fun applyFillPaint(paint: Paint, polygonStyle: BarcodePolygonStyle) {
        val fillColor = polygonStyle.fillColor
        // Keeps the fill color's hue but scales its alpha to a fifth, truncated: an opaque alpha
        // of 255 becomes 51, and 200 becomes 40.
        paint.color = Color.argb(
            (Color.alpha(fillColor) * 0.2).toInt(),
            Color.red(fillColor),
            Color.green(fillColor),
            Color.blue(fillColor)
        )
        // Matches the stroke's corner rounding so the fill and outline share the same shape.
        paint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
        paint.style = Paint.Style.FILL
    }

    private fun applyDeclinedFillPaint(paint: Paint, polygonStyle: BarcodePolygonStyle) {
        val fillColor = polygonStyle.fillDeclinedColor
        paint.color = Color.argb(
            (Color.alpha(fillColor) * 0.2).toInt(),
            Color.red(fillColor),
            Color.green(fillColor),
            Color.blue(fillColor)
        )
        paint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
        paint.style = Paint.Style.FILL
    }

    private fun applyStrokePaint(paint: Paint, polygonStyle: BarcodePolygonStyle) {
        paint.color = polygonStyle.strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = polygonStyle.strokeWidth
        paint.isAntiAlias = true
        paint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
        paint.strokeCap = Paint.Cap.SQUARE
    }

    private fun applyDeclinedStrokePaint(paint: Paint, polygonStyle: BarcodePolygonStyle) {
        paint.color = polygonStyle.strokeDeclinedColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = polygonStyle.strokeWidth
        paint.isAntiAlias = true
        paint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
        paint.strokeCap = Paint.Cap.SQUARE
    }

    private fun applyShadow(drawShadows: Boolean, paint: Paint, useFill: Boolean) {
        // A shadow is added only to outlines with no fill. Otherwise it is cleared explicitly,
        // because paints are reused across updates and could keep an earlier shadow.
        if (!useFill && drawShadows) {
            paint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            paint.clearShadowLayer()
        }
    }

    private fun createItemView(): View? {
        // Returns the factory's view, or null when no factory is set or the factory itself returns
        // null.
        barcodeItemViewFactory?.run { return createItemView() }
        return null
    }

    private fun updatePath(barcodeElement: BarcodeElement) {
        val path = barcodeElement.path
        val coordinates = barcodeElement.coordinates
        // Reuses the element's Path instead of allocating a new one. The coordinates array needs
        // an even length of at least four.
        path.rewind()
        path.moveTo(coordinates[0], coordinates[1])
        val points = arrayListOf<PointF>()
        for (i in 2 until coordinates.size step 2) {
            points.add(PointF(coordinates[i], coordinates[i + 1]))
            path.lineTo(coordinates[i], coordinates[i + 1])
        }
        points.add(PointF(coordinates[coordinates.size - 2], coordinates[coordinates.size - 1]))
        path.close()
        val rect = RectF()
        path.computeBounds(rect, true)
        // Positioning is posted so it runs later on the UI thread, after the view has been added
        // in updateViews, rather than inside this update pass.
        barcodeElement.view?.run { post { positionItemView(this, rect, this@BarcodePolygonsStaticView, points) } }
    }

    /**
     * Update the polygon view.
     */
    fun updateViews() {
        // Detaches every pooled view that is still a child; each one is re-added below only if an
        // element claims it.
        for (view in itemViews) {
            if (view != null && indexOfChild(view) != -1) {
                removeView(view)
            }
        }
        // The pool only grows and never shrinks. Extra views beyond the element count stay pooled
        // but detached.
        if (itemViews.size < barcodeElements.size) {
            val toAdd = barcodeElements.size - itemViews.size
            if (toAdd >= 0) {
                for (i in 0..toAdd) {
                    val view = createItemView()
                    if (view != null) {
                        itemViews.add(view)
                    }
                }
            }
        }
        for ((indexBc, barcodeElement) in barcodeElements.withIndex()) {
            // An element gets no view when the factory returned null, so there are fewer pooled
            // views than elements.
            val view = itemViews.getOrNull(indexBc)
            if (view != null) {
                addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                barcodeElement.view = view
            }
        }
        for ((indexBc, barcodeElement) in barcodeElements.withIndex()) {
            // Every element takes the view's current style, so a style read from attributes
            // replaces the one captured when the element was built.
            barcodeElement.polygonStyle = polygonStyle
            if (barcodeElement.polygonStyle.drawPolygon) {
                applyStrokePaint(barcodeElement.strokePaint, barcodeElement.polygonStyle)
                applyDeclinedStrokePaint(barcodeElement.declinedStrokePaint, barcodeElement.polygonStyle)
                applyFillPaint(barcodeElement.fillPaint, barcodeElement.polygonStyle)
                applyDeclinedFillPaint(barcodeElement.fillDeclinedPaint, barcodeElement.polygonStyle)
                applyShadow(barcodeElement.polygonStyle.shouldDrawShadows, barcodeElement.strokePaint, barcodeElement.polygonStyle.useFill)
                applyShadow(barcodeElement.polygonStyle.shouldDrawShadows, barcodeElement.declinedStrokePaint, barcodeElement.polygonStyle.useFillDeclined)
            }
            // Runs even when drawPolygon is false, so item views are still positioned over the
            // barcode.
            updatePath(barcodeElement)
            barcodeItemViewBinder?.run {
                // Each update resets the declined state and binds the view as not accepted.
                barcodeElement.declined = false
                barcodeElement.view?.let { this.bindItemView(it, barcodeElement.barcodeItem, false) }
            }
        }
        // Redraw is requested only while visible; a hidden view keeps the new elements and draws
        // them when next drawn.
        if (visibility == View.VISIBLE) {
            postInvalidate()
        }
    }

    private fun readStyleAttributes(context: Context, attrs: AttributeSet) {
        with(
            context.obtainStyledAttributes(attrs, BarcodePolygonStyleable.styleable)
        ) {
            try {
                val fillColor = getColor(BarcodePolygonStyleable.fillColor, Color.TRANSPARENT)
                // Fill turns on only when the attribute gives a color other than fully
                // transparent. A missing attribute defaults to transparent and so means no fill.
                val useFill = fillColor != Color.TRANSPARENT
                val strokeColor =
                    getColor(BarcodePolygonStyleable.strokeColor, Color.WHITE)
                val polygonCornerRadius = getDimension(
                    BarcodePolygonStyleable.cornerRadius,
                    resources.getDimension(Dimens.defaultCornerRadius)
                )
                val fillDeclinedColor =
                    getColor(BarcodePolygonStyleable.fillDeclinedColor, Color.TRANSPARENT)
                val useDeclinedFill = fillDeclinedColor != Color.TRANSPARENT
                val strokeDeclinedColor =
                    getColor(BarcodePolygonStyleable.strokeDeclinedColor, Color.GREEN)
                val polygonStrokeWidth = getDimension(
                    BarcodePolygonStyleable.strokeWidth,
                    resources.getDimension(Dimens.defaultStrokeWidth)
                )
                val shouldDrawShadows =
                    getBoolean(BarcodePolygonStyleable.shouldDrawShadows, false)
                polygonStyle = BarcodePolygonStyle(
                    true,
                    useFill,
                    useDeclinedFill,
                    polygonCornerRadius,
                    polygonStrokeWidth,
                    strokeColor,
                    strokeDeclinedColor,
                    fillColor,
                    fillDeclinedColor,
                    shouldDrawShadows
                )
            } finally {
                // In finally so the TypedArray is returned even when a read throws.
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (barcodeElement in barcodeElements) {
            val path = barcodeElement.path
            if (barcodeElement.polygonStyle.drawPolygon) {
                // Declined elements use the declined paints; the others use the normal ones.
                if (barcodeElement.declined) {
                    if (barcodeElement.polygonStyle.useFillDeclined) {
                        // The fill is drawn before the outline so the stroke stays on top.
                        canvas.drawPath(path, barcodeElement.fillDeclinedPaint)
                    }
                    canvas.drawPath(path, barcodeElement.declinedStrokePaint)
                } else {
                    if (barcodeElement.polygonStyle.useFill) {
                        canvas.drawPath(path, barcodeElement.fillPaint)
                    }
                    canvas.drawPath(path, barcodeElement.strokePaint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the helper's layout in step with the view's current size.
        polygonViewHelper.setLayout(0, 0, w, h)
    }

    interface BarcodeAppearanceDelegate

    interface BarcodeAcceptanceDelegate

    /**
     * A factory to create new views for a barcode item.
     */
    interface BarcodeItemViewFactory {
        fun createItemView(): View?
    }

    /**
     * A binder to connect views with barcode items.
     */
    interface BarcodeItemViewBinder {
        fun bindItemView(view: View, barcodeItem: BarcodeItem, accepted: Boolean)
    }

    /**
     * A handler of position to place view over a barcode item.
     */
    interface BarcodeItemViewPositionHandler {
        fun positionItemView(view: View, points: List<PointF>, bounds: RectF)
    }

    /**
     * An internal barcode element representation to use in static polygon view class.
     */
    class BarcodeElement(
        val barcodeItem: BarcodeItem,
        var polygonStyle: BarcodePolygonStyle
    ) {

        /**
         * Chooses the declined paints in onDraw; updateViews sets it to false on each update.
         */
        var declined: Boolean = false
        /**
         * Assigned by updateViews from the view pool by index; stays null when no view was
         * available.
         */
        var view: View? = null
        var points: List<PointF> = emptyList()
        /**
         * Rebuilt in place by updatePath from coordinates and drawn directly by onDraw.
         */
        var path = Path()

        // Polygon corners as x, y pairs; defaults to the unit square
        var coordinates = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
        /**
         * Each element owns its own four paints, which updateViews configures and onDraw uses.
         */
        val strokePaint: Paint = Paint()
        val declinedStrokePaint: Paint = Paint()
        val fillPaint = Paint()
        val fillDeclinedPaint = Paint()

    }

    /**
     * A special class to describe new polygon view style.
     */
    data class BarcodePolygonStyle(
        var drawPolygon: Boolean,
        val useFill: Boolean,
        val useFillDeclined: Boolean,
        val cornerRadius: Float,
        val strokeWidth: Float,
        val strokeColor: Int,
        val strokeDeclinedColor: Int,
        val fillColor: Int,
        val fillDeclinedColor: Int,
        val shouldDrawShadows: Boolean
    )

    companion object
}
