/*
 * Overlays detected barcodes with spring-animated outline polygons and a label view under each
 * one. Detection results reach barcodesResultHandler. It refreshes a timed set of recently seen
 * items, scales their corner points against the image size and posts updatePolygons to the UI
 * thread. updatePolygons rebuilds the per-polygon state when the count changes, binds the labels
 * and sets spring targets, and the springs write into targetPolygons through
 * PolygonCoordinateProperty. While the view is attached, a looping redrawAnimator rebuilds paths
 * from targetPolygons, moves the labels and invalidates, so onDraw paints the latest spring
 * positions. Index i in barcodeItems, paths, itemViews, highlighted and pathRevealed refers to the
 * same barcode.
 */
package io.gallero.sdk.barcode.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import barcode2.BarcodeItem2
import app.barcode.BarcodeDetectorFrameHandler
import io.gallero.sdk.ui.barcode.R
import barcodeui.BarcodeTextFormat
import barcodeui.DefaultBarcodeItemViewBinder
import barcodeui.DefaultBarcodeItemViewFactory
import barcodeui.DefaultFrameHandler
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import geometry.PolygonGeometry
import io.gallero.sdk.ui.BasePolygonView

class BarcodePolygonsView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs), BasePolygonView {

    /**
     * Receives the barcode whose label view or polygon bounds were tapped.
     */
    interface PolygonValueClickListener {
        fun onValueClick(barcodeItem: BarcodeItem2)
    }

    /**
     * Supplies one label view per polygon; createItemView adds the click handling to each view it
     * gets.
     */
    interface BarcodeItemViewFactory {
        fun createView(): View
    }

    /**
     * Fills a label view for a barcode; it is called on every result update with the current
     * highlight state.
     */
    interface BarcodeItemViewBinder {
        fun bindView(view: View, barcodeItem: BarcodeItem2, isHighlighted: Boolean)
    }

    /**
     * Decides on each update whether a barcode uses the highlight paints and is bound as
     * highlighted; with no delegate, nothing is highlighted.
     */
    interface BarcodeHighlightDelegate {
        fun shouldHighlight(barcodeItem: BarcodeItem2): Boolean
    }

    /**
     * Kept so that fill colour changes can re-evaluate shadows, which go on a stroke only when its
     * matching fill is off.
     */
    private var drawShadows = false
    private var fillEnabled = false
    private var highlightFillEnabled = false
    /**
     * orientation, imageWidth, imageHeight and frameRect describe the camera frame; results are
     * ignored while either image size is 0.
     */
    internal var orientation = 0
    internal var imageWidth = 0
    internal var imageHeight = 0
    /**
     * Last scaled polygons; their count decides whether the per-polygon state is rebuilt.
     */
    private var polygons: List<List<PointF>> = emptyList()
    /**
     * Polygons in view pixels, each allocated as eight floats (x then y for four corners); the
     * springs move these values and the paths are built from them.
     */
    private var targetPolygons: List<FloatArray> = emptyList()
    /**
     * Resized only when the polygon count changes; the entries are refreshed on every update.
     */
    private var highlighted: Array<Boolean> = emptyArray() // state for highlighting
    private var barcodeItems: List<BarcodeItem2> = emptyList()
    /**
     * Recently seen barcodes mapped to the time until which they stay shown. The comparator orders
     * by format, then textWithExtension, so items equal in both share one key. The key list also
     * comes out in a stable order from frame to frame, which keeps index i on the same barcode for
     * the springs.
     */
    private val itemTimestamps: MutableMap<BarcodeItem2, Long> = sortedMapOf(Comparator<BarcodeItem2> { a, b ->
        if (a.barcodeFormat == b.barcodeFormat) {
            a.textWithExtension.compareTo(b.textWithExtension)
        } else {
            a.barcodeFormat.compareTo(b.barcodeFormat)
        }
    })
    val frameHandler: FrameHandler
    val barcodesResultHandler: BarcodeDetectorFrameHandler.ResultHandler
    /**
     * When false, incoming results are dropped and the shown polygons stay as they are.
     */
    var processingEnabled: Boolean = true
    var barcodeHighlightDelegate: BarcodeHighlightDelegate? = null
    var barcodeItemViewFactory: BarcodeItemViewFactory?
    var barcodeItemViewBinder: BarcodeItemViewBinder?
    private var animatedPoints: List<FloatArray> = emptyList()
    /**
     * One spring per coordinate per polygon, so eight per polygon with the arrays allocated in
     * updatePolygons.
     */
    private var pointAnimations: List<List<SpringAnimation>> = emptyList()

    private val strokePaint = Paint()
    internal var textColor = Color.BLACK
    internal var textHighlightedColor = Color.BLACK
    internal var textContainerColor = Color.GREEN
    internal var textContainerHighlightedColor = Color.GREEN
    internal var textFormat: BarcodeTextFormat = BarcodeTextFormat.CODE
    private val fillPaint = Paint()
    private val highlightStrokePaint = Paint()
    private val highlightFillPaint = Paint()
    /**
     * One reusable Path per polygon, rewound on every redraw tick.
     */
    private var paths: List<Path> = emptyList()
    /**
     * False until a polygon's first real position is known; unrevealed polygons are not drawn and
     * do not spring from the placeholder square.
     */
    private var pathRevealed: MutableList<Boolean> = mutableListOf()
    /**
     * Maps scaled points to view pixels; it needs the view bounds from onSizeChanged and the frame
     * orientation.
     */
    private var polygonHelper = PolygonGeometry()
    internal var frameRect: Rect = Rect()

    /**
     * Serves only as a tick source: it repeats a one-second cycle forever while attached. Each
     * frame rebuilds the paths from the current spring values and redraws, and frames are skipped
     * while the view is not VISIBLE.
     */
    private val redrawAnimator = ValueAnimator.ofInt(1000).apply {
        duration = 1000
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            if (visibility == VISIBLE) {
                updatePaths(targetPolygons)
                invalidate()
            }
        }
    }

    var polygonValueClickListener: PolygonValueClickListener? = null

    /**
     * Label views by polygon index; the list grows but never shrinks, and an entry is null when no
     * factory is set.
     */
    private val itemViews = ArrayList<View?>()

    /**
     * The default factory and binder are installed before the result handler can run; paints and
     * style attributes are set last.
     */
    init {
        processingEnabled = true
        barcodeItemViewFactory = DefaultBarcodeItemViewFactory(this)
        barcodeItemViewBinder = DefaultBarcodeItemViewBinder(this)
        frameHandler = DefaultFrameHandler(this)
        barcodesResultHandler = BarcodeDetectorFrameHandler.ResultHandler { result ->
            if (processingEnabled && imageWidth != 0 && imageHeight != 0 && result is ContourResult.DetectionSuccess) {
                // A success with no value counts as no barcodes, which still lets stale items
                // expire.
                val items = result.value?.barcodeItems ?: emptyList()
                updateTimestamps(items)
                // The keys are copied here so the posted block sees a fixed list, matched index
                // for index with polygons.
                val barcodeItemsCopy = itemTimestamps.keys.toList()
                val polygons = barcodeItemsCopy.map {
                    it.resultPoints.map {
                        // For any orientation other than 0, the frame's top and left offsets swap
                        // axes. Example: orientation 0, frameRect left 100 and top 50, image
                        // 1000x800, point (400,350) gives ((400+100)/1000, (350+50)/800) = (0.5,
                        // 0.5).
                        val oy = if (orientation == 0) frameRect.top else frameRect.left
                        val ox = if (orientation == 0) frameRect.left else frameRect.top
                        PointF((it.x + ox) / imageWidth, (it.y + oy) / imageHeight)
                    }
                }
                // View fields and child views are changed only inside post, on the UI thread.
                post {
                    barcodeItems = barcodeItemsCopy
                    updatePolygons(orientation, polygons)
                }
            }

            false
        }
        initPaints(context, attrs)
    }

    /**
     * Looks up the view's index at click time instead of capturing it, and ignores clicks on views
     * beyond the current barcode count.
     */
    private fun createItemView(): View? {
        val view = barcodeItemViewFactory?.createView()
        view?.setOnClickListener {
            val index = itemViews.indexOf(view)
            if (index in 0 until barcodeItems.size) {
                polygonValueClickListener?.onValueClick(barcodeItems[index])
            }
        }
        return view
    }

    /**
     * Rebuilds all per-polygon state only when the polygon count changes, then binds labels and
     * retargets springs for every polygon. Because springs and paths are recreated on a count
     * change, a barcode appearing or leaving restarts the animation of every shown polygon.
     */
    private fun updatePolygons(orientation: Int, newPolygons: List<List<PointF>>) {
        polygonHelper.setFrameOrientation(orientation)
        if (newPolygons.size != polygons.size) {
            // All labels are detached here and re-added below, so only as many stay attached as
            // there are polygons.
            itemViews.forEach {
                if (null != it && indexOfChild(it) != -1) {
                    removeView(it)
                }
            }
            // Placeholder unit square, replaced on the first animatePolygon call because
            // pathRevealed starts false.
            targetPolygons = newPolygons.map { floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f) }
            highlighted = Array(newPolygons.size) { false }
            animatedPoints = newPolygons.map { floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f) }
            val missingItems = newPolygons.size - itemViews.size
            if (missingItems > 0) {
                // Grows itemViews so that every polygon index has an entry.
                repeat(missingItems + 1) {
                    itemViews.add(createItemView())
                }
            }
            newPolygons.forEachIndexed { i, _ ->
                itemViews[i]?.let { itemView ->
                    addView(itemView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                }
            }
            paths = newPolygons.map { Path() }
            // Old springs are cancelled before replacement so that they stop writing into
            // targetPolygons, whose size may have shrunk.
            pointAnimations.forEach { it.forEach { it.cancel() } }
            // Each spring starts with its own coordinate as the final position; stiffness 300 with
            // damping 0.9 is slightly underdamped, so there is little overshoot.
            pointAnimations = animatedPoints.mapIndexed { i, coords ->
                coords.mapIndexed { j, coordinate ->
                    SpringAnimation(this, PolygonCoordinateProperty(j, i), coordinate).apply {
                        spring.stiffness = 300f
                        spring.dampingRatio = 0.9f
                    }
                }
            }
            pathRevealed = MutableList<Boolean>(newPolygons.size) { false }
        }
        // barcodeItems was set in the same posted block, so index i lines up with newPolygons. The
        // highlight state is stored for onDraw and passed to the binder.
        newPolygons.indices.forEach { i ->
            barcodeItemViewBinder?.let { binder ->
                itemViews[i]?.let { view ->
                    val isHighlighted = barcodeHighlightDelegate?.shouldHighlight(barcodeItems[i]) == true
                    highlighted[i] = isHighlighted
                    binder.bindView(view, barcodeItems[i], isHighlighted)
                }
            }
        }
        // Stored after the count check so that the next update compares against this one.
        polygons = newPolygons
        // An empty result also leaves paths empty, so nothing is drawn.
        if (newPolygons.isEmpty()) {
            pathRevealed = mutableListOf<Boolean>()
        } else {
            newPolygons.forEachIndexed { i, points ->
                animatePolygon(points, i)
            }
        }
    }

    /**
     * setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw. The paints
     * default to white strokes and green fills with rounded corners, and XML attributes then
     * override them.
     */
    private fun initPaints(context: Context, attrs: AttributeSet?) {
        setWillNotDraw(false)
        val cornerRadius = resources.getDimension(R.dimen.barcode_polygon_corner_radius)
        val corners = CornerPathEffect(cornerRadius)

        strokePaint.color = Color.WHITE
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = resources.getDimension(R.dimen.barcode_polygon_stroke_width)
        strokePaint.isAntiAlias = true
        strokePaint.pathEffect = corners
        strokePaint.strokeCap = Paint.Cap.SQUARE

        highlightStrokePaint.color = Color.WHITE
        highlightStrokePaint.style = Paint.Style.STROKE
        highlightStrokePaint.strokeWidth = resources.getDimension(R.dimen.barcode_polygon_stroke_width)
        highlightStrokePaint.isAntiAlias = true
        highlightStrokePaint.pathEffect = corners
        highlightStrokePaint.strokeCap = Paint.Cap.SQUARE

        fillPaint.color = Color.GREEN
        fillPaint.style = Paint.Style.FILL
        highlightFillPaint.color = Color.GREEN
        highlightFillPaint.style = Paint.Style.FILL
        polygons = emptyList()

        if (attrs != null) {
            readStyleAttributes(context, attrs)
        }
    }

    /**
     * Sets detected items to expire 700 ms from now and drops the entries past expiry. Matching
     * entries are removed before re-adding because a TreeMap put on an equal key keeps the old key
     * object, while the new item carries the current resultPoints. Example: an item seen at 10000
     * ms expires at 10700 and is dropped by the first update at or after 10700 that does not
     * detect it again. Expiry is checked only when a result arrives.
     */
    private fun updateTimestamps(barcodeItems: List<BarcodeItem2>) {
        val now = System.currentTimeMillis()
        // items stay visible for this long after their last detection
        val minTimeUntilRemovedFromView = 700L
        itemTimestamps.entries.removeAll(BarcodeItemMatcher(barcodeItems))
        barcodeItems.forEach { bc -> itemTimestamps[bc] = now + minTimeUntilRemovedFromView }
        itemTimestamps.entries.removeAll(ExpiredEntryFilter(now))
    }

    /**
     * On a polygon's first update its shape is written directly, so it appears in place. Later
     * updates only move the spring targets, and the springs carry targetPolygons there.
     */
    private fun animatePolygon(points: List<PointF>, i: Int) {
        if (!pathRevealed[i]) {
            polygonHelper.mapToViewCoordinates(points, targetPolygons[i])
        }
        pathRevealed[i] = true
        polygonHelper.mapToViewCoordinates(points, animatedPoints[i])
        pointAnimations[i].forEachIndexed { j, animation ->
            animation.animateToFinalPosition(animatedPoints[i][j])
        }
    }

    // Spring-animated access to a single coordinate of a displayed polygon
    class PolygonCoordinateProperty(private val coordinate: Int, private val index: Int)
        : FloatPropertyCompat<BarcodePolygonsView>("coordinate$coordinate") {

        /**
         * Reads and writes targetPolygons directly, so each spring step changes what the next
         * redraw tick draws; index is the polygon and coordinate is the float within its array.
         */
        override fun getValue(view: BarcodePolygonsView) =
            view.targetPolygons[index][coordinate]

        override fun setValue(view: BarcodePolygonsView, value: Float) {
            view.targetPolygons[index][coordinate] = value
        }
    }

    /**
     * A shadow (radius 35, black, no offset) goes on a stroke only when shadows are on and the
     * matching fill is off; otherwise it is cleared.
     */
    private fun applyShadow(shouldDrawShadows: Boolean, paint: Paint, fillEnabled: Boolean) {
        if (!fillEnabled && shouldDrawShadows) {
            paint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            paint.clearShadowLayer()
        }
    }

    /**
     * The redraw ticker runs only while the view is attached and is cancelled on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        redrawAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        redrawAnimator.cancel()
    }

    /**
     * Draws only revealed polygons. A highlighted one uses the highlight fill, when enabled, under
     * the highlight stroke; any other uses the normal pair.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paths.forEachIndexed { i, path ->
            if (pathRevealed[i]) {
                val paint = if (highlighted[i]) {
                    if (highlightFillEnabled) {
                        canvas.drawPath(path, highlightFillPaint)
                    }
                    highlightStrokePaint
                } else {
                    if (fillEnabled) {
                        canvas.drawPath(path, fillPaint)
                    }
                    strokePaint
                }
                canvas.drawPath(path, paint)
            }
        }
    }

    /**
     * Polygon mapping needs the current view size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        polygonHelper.setViewBounds(0, 0, w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            val matchingRegions = mutableListOf<Path>()
            paths.forEach { region ->
                val bounds = RectF()
                region.computeBounds(bounds, true)
                val contains = bounds.contains(x, y)
                if (contains) {
                    matchingRegions.add(region)
                }
            }
            return matchingRegions.firstOrNull()?.let {
                val index = paths.indexOf(it)
                polygonValueClickListener?.onValueClick(barcodeItems[index])
                true
            } ?: false
        }
        return super.onTouchEvent(event)
    }

    /**
     * Replaces the corner effect on all four paints, fills included.
     */
    fun setCornerRadius(@Px radius: Int) {
        val cornerPathEffect = CornerPathEffect(radius.toFloat())

        fillPaint.pathEffect = cornerPathEffect
        highlightFillPaint.pathEffect = cornerPathEffect
        strokePaint.pathEffect = cornerPathEffect
        highlightStrokePaint.pathEffect = cornerPathEffect
        postInvalidate()
    }

    /**
     * Applies to each stroke only if its fill is off; see applyShadow.
     */
    fun setDrawShadows(shouldDrawShadows: Boolean) {
        drawShadows = shouldDrawShadows
        applyShadow(shouldDrawShadows, strokePaint, fillEnabled)
        applyShadow(shouldDrawShadows, highlightStrokePaint, highlightFillEnabled)
        postInvalidate()
    }

    /**
     * Color.TRANSPARENT disables the fill; shadows are re-evaluated because they depend on the
     * fill being off.
     */
    fun setFillColor(@ColorInt color: Int) {
        fillEnabled = color != Color.TRANSPARENT
        fillPaint.color = color
        applyShadow(drawShadows, strokePaint, fillEnabled)
        postInvalidate()
    }

    fun setFillHighlightedColor(@ColorInt color: Int) {
        highlightFillEnabled = color != Color.TRANSPARENT
        highlightFillPaint.color = color
        applyShadow(drawShadows, highlightStrokePaint, highlightFillEnabled)
        postInvalidate()
    }

    fun setStrokeColor(@ColorInt color: Int) {
        strokePaint.color = color
        postInvalidate()
    }

    fun setStrokeHighlightedColor(@ColorInt color: Int) {
        highlightStrokePaint.color = color
        postInvalidate()
    }

    fun setStrokeWidth(@Px width: Int) {
        strokePaint.strokeWidth = width.toFloat()
        highlightStrokePaint.strokeWidth = width.toFloat()
        postInvalidate()
    }

    /**
     * The text settings are only stored and a redraw requested; this view does not paint text
     * itself.
     */
    fun setTextColor(@ColorInt color: Int) {
        textColor = color
        postInvalidate()
    }

    fun setTextContainerColor(@ColorInt color: Int) {
        textContainerColor = color
        postInvalidate()
    }

    fun setTextContainerHighlightedColor(@ColorInt color: Int) {
        textContainerHighlightedColor = color
        postInvalidate()
    }

    fun setTextFormat(textFormat: BarcodeTextFormat) {
        this.textFormat = textFormat
        postInvalidate()
    }

    fun setTextHighlightedColor(@ColorInt color: Int) {
        textHighlightedColor = color
        postInvalidate()
    }

    /**
     * Defaults are no fill, a white stroke, a green highlight stroke and no highlight fill, with
     * corner radius and stroke width taken from dimension resources and text colours left
     * unchanged. Shadows are applied last because they depend on the fill flags set above. The
     * typed array is recycled even if reading fails.
     */
    private fun readStyleAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarcodePolygonsView)
        try {
            val fillColor = typedArray.getColor(R.styleable.BarcodePolygonsView_fillColor, Color.TRANSPARENT)
            fillEnabled = fillColor != Color.TRANSPARENT
            fillPaint.color = fillColor
            val strokeColor = typedArray.getColor(R.styleable.BarcodePolygonsView_strokeColor, Color.WHITE)
            strokePaint.color = strokeColor
            val cornerRadius = typedArray.getDimension(R.styleable.BarcodePolygonsView_cornerRadius, resources.getDimension(R.dimen.barcode_polygon_corner_radius))

            val highlightFillColor = typedArray.getColor(R.styleable.BarcodePolygonsView_highlightFillColor, Color.TRANSPARENT)
            highlightFillEnabled = highlightFillColor != Color.TRANSPARENT
            highlightFillPaint.color = highlightFillColor
            val highlightStrokeColor = typedArray.getColor(R.styleable.BarcodePolygonsView_highlightStrokeColor, Color.GREEN)
            highlightStrokePaint.color = highlightStrokeColor

            val cornerPathEffect = CornerPathEffect(cornerRadius)
            fillPaint.pathEffect = cornerPathEffect
            strokePaint.pathEffect = cornerPathEffect
            highlightFillPaint.pathEffect = cornerPathEffect
            highlightStrokePaint.pathEffect = cornerPathEffect
            val strokeWidth = typedArray.getDimension(R.styleable.BarcodePolygonsView_strokeWidth, resources.getDimension(R.dimen.barcode_polygon_stroke_width))
            strokePaint.strokeWidth = strokeWidth
            highlightStrokePaint.strokeWidth = strokeWidth

            textColor = typedArray.getColor(R.styleable.BarcodePolygonsView_textColor, textColor)
            textHighlightedColor = typedArray.getColor(R.styleable.BarcodePolygonsView_textHighlightedColor, textHighlightedColor)
            textContainerColor = typedArray.getColor(R.styleable.BarcodePolygonsView_textContainerColor, textContainerColor)
            textContainerHighlightedColor = typedArray.getColor(R.styleable.BarcodePolygonsView_textContainerHighlightedColor, textContainerHighlightedColor)

            drawShadows = typedArray.getBoolean(R.styleable.BarcodePolygonsView_drawShadows, false)
            applyShadow(drawShadows, strokePaint, fillEnabled)
            applyShadow(drawShadows, highlightStrokePaint, highlightFillEnabled)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Runs on every redraw tick and expects paths and itemViews to have at least as many entries
     * as polygonPoints, which updatePolygons maintains. Each label is centred horizontally under
     * its polygon's bounding box, using the label's current width.
     */
    private fun updatePaths(polygonPoints: List<FloatArray>) {
        polygonPoints.forEachIndexed { index, points ->
            val path = paths[index]
            path.rewind()
            path.moveTo(points[0], points[1])
            for (i in 2 until points.size step 2) {
                path.lineTo(points[i], points[i + 1])
            }
            path.close()
            val bounds = RectF()
            path.computeBounds(bounds, true)
            itemViews[index]?.let {
                it.x = bounds.centerX() - it.width / 2
                it.y = bounds.bottom
            }
        }
    }

    companion object

}
