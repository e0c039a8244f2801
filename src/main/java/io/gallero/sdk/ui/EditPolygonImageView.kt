/*
 * Shows an image with a four-corner polygon over it that the user can reshape by dragging corners
 * or whole edges, with edges snapping onto supplied lines, and rotates the view with a matching
 * scale. Corners are stored in image-area coordinates, which are view coordinates minus
 * offsetX/offsetY. The four edges hold references to the same PointF objects as the corners, so
 * moving a corner also moves both edges that share it. A drag goes from onTouchEvent into the
 * corner or edge update, then reordering or line intersection, then invalidate, and dispatchDraw
 * paints the result. The public polygon is converted to and from corners through polygonHelper,
 * whose image size onImageSizeUpdated sets.
 */
package io.gallero.sdk.ui

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import io.gallero.sdk.GalleroSdkInitializer
import io.gallero.sdk.core.contourdetector.Line2D
import polygon.PolygonHelper
import geometry.PolygonUtil
import imaging.BitmapScaler
import geometry.PolygonGeometry
import res.DimenRes
import res.DrawableRes
import res.StyleableAttrs
import animation.RotationScaleUtils
import java.util.PriorityQueue
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.ceil

class EditPolygonImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    /**
     * Receives true when every selection point is matched by a polygon point, and false when that
     * stops being so; it fires only on a change.
     */
    interface EditPolygonDragListener {
        fun onPolygonSelectedStateChanged(isSelected: Boolean)
    }

    interface EditPolygonAnimationEndListener {
        fun onAnimationEnded()
    }

    /**
     * Receives true when a corner or edge handle is grabbed on ACTION_DOWN, and false on ACTION_UP
     * or ACTION_CANCEL.
     */
    interface EditPolygonDragStateListener {
        fun onPolygonDragStateChanged(isDragging: Boolean)
    }

    companion object {
        // a new list on every call
        @JvmStatic
        val defaultPolygon: List<PointF>
            get() = object : ArrayList<PointF>() {
                // Four points at 0.1 and 0.9 on each axis, in the order top-left, top-right,
                // bottom-right, bottom-left (y grows downward).
                init {
                    add(PointF(0.1f, 0.1f))
                    add(PointF(0.9f, 0.1f))
                    add(PointF(0.9f, 0.9f))
                    add(PointF(0.1f, 0.9f))
                }
            }

        /**
         * Largest per-axis difference at which a polygon point still counts as matching a
         * selection point in checkPolygonSelection.
         */
        private const val FULL_POLYGON_THRESHOLD = 0.01

        private const val CORNERS_COUNT = 4
        private const val FULL_CIRCLE = 360
        private const val GESTURE_EXCLUSION_OFFSET = 360
    }

    private val polygonHelper = PolygonHelper()

    /**
     * Always holds exactly four PointF instances created in init; later code replaces their
     * positions or order but never the objects, because edges point at these same instances.
     */
    private val corners = mutableListOf<PointF>()

    /**
     * Edge i runs from corner i to corner i+1; prevPoint and nextPoint are the far ends of the two
     * neighbouring edges, so edge 0 has A=c0, B=c1, prev=c3, next=c2.
     */
    private val edges = mutableListOf<PolygonGeometry.PolygonEdge>()

    var fullPolygonSelected: Boolean = false

    var isPointsDraggable: Boolean = true

    private var cornerBitmap: Bitmap? = null

    private var edgeBitmap: Bitmap? = null

    /**
     * Average of the four corner positions; read by the pointsQueue comparator, so it must be
     * recalculated before corners are queued.
     */
    private var medianX: Float = 0f

    private var medianY: Float = 0f

    /**
     * The Line2D lists and EdgeLine lists are filled in the same order by setLines, and
     * onTouchEvent pairs them by index.
     */
    private val horizontalLines2D = ArrayList<Line2D>()
    private val verticalLines2D = ArrayList<Line2D>()
    private val horizontalLines = ArrayList<PolygonGeometry.EdgeLine>()
    private val verticalLines = ArrayList<PolygonGeometry.EdgeLine>()

    private var selectedCorner: PointF? = null

    private var selectedEdge: PolygonGeometry.PolygonEdge? = null

    /**
     * Position, in image-area coordinates, that the grabbed edge handle should follow; it starts
     * at the handle and is moved by each finger delta.
     */
    private val finger = PointF()

    /**
     * tmpPointA and tmpPointB keep the grabbed edge's endpoints from before the current move, so
     * restoreSelectedEdge can undo it.
     */
    private val tmpPointA = PointF()

    private val tmpPointB = PointF()

    /**
     * Gap between the view border and the drawn image on each side; it is added to corner
     * coordinates when drawing and subtracted from touch coordinates.
     */
    private var offsetX: Float = 0f

    private var offsetY: Float = 0f

    private var editPolygonDragListener: EditPolygonDragListener? = null

    private var editPolygonDragStateListener: EditPolygonDragStateListener? = null

    private var editPolygonAnimationEndListener: EditPolygonAnimationEndListener? = null

    // orders the corners by their angle around the median point
    private val pointsQueue: PriorityQueue<PointF> = PriorityQueue<PointF>(CORNERS_COUNT) { lhs, rhs ->
        val lhsAngle = atan2(lhs.y.toDouble() - medianY, lhs.x.toDouble() - medianX)
        val rhsAngle = atan2(rhs.y.toDouble() - medianY, rhs.x.toDouble() - medianX)
        lhsAngle.compareTo(rhsAngle)
    }

    private val imageMatrix = FloatArray(9)

    private val touchRect = RectF()

    /**
     * Starting at -1 makes the first checkWhetherImageSizeUpdated call with a drawable count as a
     * size change.
     */
    private var lastKnownImageWidth = -1
    private var lastKnownImageHeight = -1

    /**
     * After onImageSizeUpdated, scalePortrait is 1 and scaleLandscape is the landscape scale
     * relative to it; getRotationScale chooses between them.
     */
    private var scaleLandscape = 1f
    private var scalePortrait = 1f

    private var cornerDrawable: Drawable? = null
    private var edgeDrawable: Drawable? = null

    /**
     * Snap distance for edge dragging, compared with EdgeLine.distanceTo of the finger position.
     */
    private var magneticLineTreshold: Float = 0f
    private var polygonStrokeWidth: Float = 0f
    private var handleSize: Int = 0

    private var magnifierView: MagnifierView? = null

    private var _polygon: List<PointF>
    private val paint: Paint
    private val paintOnLine: Paint
    private val handlePaint: Paint

    init {
        // Throws whenever the SDK is not initialized, except in the layout editor preview, so the
        // view fails on construction rather than later.
        if (!isInEditMode && !GalleroSdkInitializer.isInitialized) {
            error("Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization.")
        }

        var lineColor = Color.TRANSPARENT
        var editPolygonViewHandleFilterColor: Int? = null
        var editPolygonViewEdgeColorOnLine = Color.TRANSPARENT

        val typedArray =
            context.theme.obtainStyledAttributes(attrs, StyleableAttrs.editPolygonView, 0, 0)
        try {
            lineColor = typedArray.getColor(StyleableAttrs.edgeColor, 0)
            // The handle color filter is set only when the attribute is present; otherwise handles
            // are drawn with their own colors.
            if (typedArray.hasValue(StyleableAttrs.handleFilterColor)) {
                editPolygonViewHandleFilterColor =
                    typedArray.getColor(StyleableAttrs.handleFilterColor, 0)
            }
            // When no on-line color is set, snapped edges fall back to the normal edge color.
            editPolygonViewEdgeColorOnLine = typedArray.getColor(StyleableAttrs.edgeColorOnLine, lineColor)

            cornerDrawable = resources
                .getDrawable(
                    typedArray.getResourceId(
                        StyleableAttrs.cornerDrawable,
                        DrawableRes.corner_handle
                    )
                )

            edgeDrawable = resources
                .getDrawable(
                    typedArray.getResourceId(
                        StyleableAttrs.edgeDrawable,
                        DrawableRes.edge_handle
                    )
                )

            magneticLineTreshold = typedArray.getDimension(
                StyleableAttrs.magneticLineThreshold,
                resources.getDimension(DimenRes.magneticLineThreshold)
            )

            polygonStrokeWidth = typedArray.getDimension(
                StyleableAttrs.strokeWidth,
                resources.getDimension(DimenRes.polygonStrokeWidth)
            )

            handleSize = typedArray.getDimensionPixelSize(
                StyleableAttrs.handleSize,
                resources.getDimensionPixelSize(DimenRes.handleSize)
            )
        } finally {
            // Recycled in finally so the typed array is released even if a resource lookup throws.
            typedArray.recycle()
        }

        this._polygon = emptyList()

        this.paint = Paint().apply {
            color = lineColor
            style = Paint.Style.STROKE
            strokeWidth = polygonStrokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }
        this.paintOnLine = Paint().apply {
            color = editPolygonViewEdgeColorOnLine
            style = Paint.Style.STROKE
            strokeWidth = polygonStrokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }
        this.handlePaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            editPolygonViewHandleFilterColor?.let {
                colorFilter = PorterDuffColorFilter(
                    it, PorterDuff.Mode.MULTIPLY
                )
            }
        }

        // Corners start at the origin and get real positions only once a polygon is fitted to
        // them.
        repeat(CORNERS_COUNT) {
            this.corners += PointF()
        }

        // Wires each edge to shared corner objects using the same index rule as ensureEdgesOrder.
        corners.indices.forEach { index ->
            this.edges += PolygonGeometry.PolygonEdge().apply {
                pointA = corners[index]
                pointB = corners[(index + 1) % CORNERS_COUNT]
                prevPoint = corners[(index + 3) % CORNERS_COUNT]
                nextPoint = corners[(index + 2) % CORNERS_COUNT]
            }
        }
    }

    /**
     * Keeps system gestures from taking touches that start on the corner handles and on the
     * handles of edges whose isHorizontal is false.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun applySystemGestureExclusions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }
        val filteredEdges = this.edges.filterNot { it.isHorizontal() }
        val edgeRects = filteredEdges
            .map { edge ->
                val point = edge.handle
                calculateExclusionRectForPoint(point)
            }

        val cornerRects = this.corners
            .map { point ->
                calculateExclusionRectForPoint(point)
            }

        // Replaces the whole exclusion list each time, so calling this after each drag ends keeps
        // it in step with the current handle positions.
        systemGestureExclusionRects = cornerRects + edgeRects
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun calculateExclusionRectForPoint(
        point: PointF
    ): Rect {
        val offset = handleSize / 2

        return Rect(
            (point.x - offset + offsetX).toInt().coerceIn(0, width),
            (point.y - offset + offsetY).toInt().coerceIn(0, height),
            (point.x + offset + offsetX).toInt().coerceIn(0, width),
            (point.y + offset + offsetY).toInt().coerceIn(0, height),
        )
    }

    /**
     * Plain average: corners (0,0), (100,0), (100,100), (0,100) give medianX=50 and medianY=50.
     */
    private fun calculateMedian() {
        var x = 0.0f
        var y = 0.0f
        corners.indices.forEach { index ->
            val corner = corners[index]
            x += corner.x
            y += corner.y
        }
        medianX = x / CORNERS_COUNT.toFloat()
        medianY = y / CORNERS_COUNT.toFloat()
    }

    /**
     * Each point from PolygonUtil.selectionPoints must be within 0.01 of some polygon point on
     * both axes. A selection point (0,0) matches a polygon point (0.005,0.009), but not (0.02,0).
     */
    private fun checkPolygonSelection() {
        val points = PolygonUtil.selectionPoints()
        val allPointsSelected = points.all {
            // Reads the polygon property, so polygonHelper.fitPolygonToCorners runs first and the
            // check sees the dragged corners.
            polygon.any { p ->
                val deltaX = abs(it.x - p.x)
                val deltaY = abs(it.y - p.y)
                deltaX < FULL_POLYGON_THRESHOLD && deltaY < FULL_POLYGON_THRESHOLD
            }
        }
        if (fullPolygonSelected != allPointsSelected) {
            editPolygonDragListener?.onPolygonSelectedStateChanged(allPointsSelected)
            fullPolygonSelected = allPointsSelected
        }
    }

    /**
     * Runs on every draw and catches a changed drawable whose size differs, which onMeasure alone
     * would miss.
     */
    private fun checkWhetherImageSizeUpdated() {
        val dr = this.drawable ?: return
        if (dr.intrinsicWidth != lastKnownImageWidth || dr.intrinsicHeight != lastKnownImageHeight) {
            lastKnownImageWidth = dr.intrinsicWidth
            lastKnownImageHeight = dr.intrinsicHeight
            onImageSizeUpdated()
        }
    }

    private fun drawHandle(
        canvas: Canvas,
        handle: PointF,
        bitmap: Bitmap?,
        handleRotation: Float,
    ) {
        bitmap ?: return

        canvas.save()
        if (handleRotation != 0.0f) {
            canvas.rotate(handleRotation, handle.x, handle.y)
        }

        // Dividing by the view's current rotation scale keeps handle bitmaps the same size on
        // screen when the whole view is scaled.
        val factor = 1 / getRotationScale(rotation, 0.0f)
        canvas.scale(factor, factor, handle.x, handle.y)

        // Shifting by half the bitmap size (shr 1) centres the bitmap on the handle point.
        canvas.drawBitmap(
            bitmap,
            handle.x - (bitmap.width shr 1),
            handle.y - (bitmap.height shr 1),
            handlePaint
        )
        canvas.restore()
    }

    /**
     * Drains the queue back into corners in angle order, which leaves the queue empty for the next
     * call. It returns true if any slot now holds a different corner than before.
     */
    private fun ensureCornersOrder(): Boolean {
        pointsQueue.apply {
            addAll(corners)
            var changed = false
            repeat(corners.size) { index ->
                val point = remove()
                if (point != corners[index]) {
                    changed = true
                }
                corners[index] = point
            }
            return changed
        }
    }

    /**
     * Re-links each edge to the reordered corner objects so that every edge again joins
     * neighbouring corners in angle order.
     */
    private fun ensureEdgesOrder() {
        repeat(edges.size) { index ->
            edges[index].apply {
                pointA = corners[index]
                pointB = corners[(index + 1) % CORNERS_COUNT]
                prevPoint = corners[(index + 3) % CORNERS_COUNT]
                nextPoint = corners[(index + 2) % CORNERS_COUNT]
            }
        }
    }

    /**
     * The median must be up to date before ordering, because the comparator reads it. Sorting by
     * angle keeps the four corners in a non-crossing order after a corner is dragged past another.
     */
    private fun ensureNoPolygonIntersection() {
        calculateMedian()

        val cornersChanged = ensureCornersOrder()
        if (cornersChanged) {
            ensureEdgesOrder()
        }
    }

    /**
     * Counts quarter turns of the final angle and uses scalePortrait only when the count is even.
     * 180 gives 2 (portrait), while 90 and -90 give 1 (landscape). 45 gives 0.5, whose remainder
     * is not 0, so any angle that is not a multiple of 180 gets scaleLandscape.
     */
    private fun getRotationScale(currentRotation: Float, rotateBy: Float): Float {
        val rotation = ((currentRotation + rotateBy) % FULL_CIRCLE).absoluteValue / (FULL_CIRCLE / CORNERS_COUNT)
        return if (rotation % 2 == 0.0f) {
            scalePortrait
        } else {
            scaleLandscape
        }
    }

    /**
     * Clamps to the image area. With width 1080 and offsetX 40, x stays within 0..1000.
     */
    private fun keepInsideView(point: PointF) {
        val x = point.x.coerceIn(0f, width.toFloat() - 2 * offsetX)
        val y = point.y.coerceIn(0f, (height.toFloat() - 2 * offsetY))
        point.set(x, y)
    }

    /**
     * Offsets are reset first, so they stay 0 on any axis where the scaled image fills the view.
     */
    private fun onImageSizeUpdated() {
        this.drawable ?: return

        offsetX = 0f
        offsetY = 0f

        getImageMatrix().getValues(imageMatrix)

        val width = this.drawable.intrinsicWidth
        val height = this.drawable.intrinsicHeight

        // Bounds use the view's current scaleX and scaleY, and each result is multiplied by them
        // again.
        val bounds = RectF(0f, 0f, scaleX * width.toFloat(), scaleY * height.toFloat())
        scalePortrait = RotationScaleUtils.computeScale(
            anchorView = this,
            rotation = 0f,
            originalBounds = bounds
        ) * scaleX
        scaleLandscape = RotationScaleUtils.computeScale(
            anchorView = this,
            rotation = 90f,
            originalBounds = bounds
        ) * scaleY

        // Centres the image: a 2000 px image with scalePortrait 0.5 is 1000 px wide, so in a 1080
        // px view offsetX becomes 40.
        val scaledWidth = (width.toFloat() * scalePortrait).toInt()
        if (scaledWidth < this.width) {
            offsetX = ((this.width - scaledWidth) shr 1).toFloat()
        }

        val scaledHeight = (height.toFloat() * scalePortrait).toInt()
        if (scaledHeight < this.height) {
            offsetY = ((this.height - scaledHeight) shr 1).toFloat()
        }

        // Rounds up so the helper's image size is never smaller than the drawn image.
        polygonHelper.setImageSize(
            ceil(width.toDouble() * scalePortrait).toInt(),
            ceil(height.toDouble() * scalePortrait).toInt()
        )
        // Makes the landscape scale relative to the portrait one. For portrait 0.5 and landscape
        // 0.3, scaleLandscape becomes 0.6 and scalePortrait becomes 1.
        scaleLandscape /= scalePortrait
        scalePortrait = 1f
        // For an odd number of quarter turns the view scale is applied now; otherwise the view
        // keeps the scale it already has.
        if (((rotation) / 90f % 2).absoluteValue == 1f) {
            scaleX = scaleLandscape
            scaleY = scaleLandscape
        }

        // Re-fits the corners to the stored polygon because the image size and offsets used for
        // the conversion may have changed.
        if (_polygon.isNotEmpty()) {
            polygonHelper.fitCornersToPolygon(_polygon, corners)
        }
    }

    /**
     * Puts the edge endpoints back to their positions before the move and rebuilds its line,
     * leaving the neighbouring lines as they were.
     */
    private fun restoreSelectedEdge() {
        selectedEdge?.apply {
            pointA.set(tmpPointA)
            pointB.set(tmpPointB)
            line.update(pointA, pointB)
        }
    }

    /**
     * The scale is worked out for the final angle, so the animation ends at the scale matching the
     * new orientation.
     */
    private fun rotateInternalTo(target: Float, animular: Boolean = true) {
        val magnifierView = this.magnifierView
        val normalizedTarget = target % FULL_CIRCLE
        val delta = normalizedTarget - rotation
        val scale: Float = getRotationScale(rotation, delta)
        if (animular) {
            // Subtracting 360 when the wrap pulls the target down makes the animation turn forward.
            // From 270 to 360, the target becomes 0, rotation becomes -90, and the view turns 90° forward.
            // Adding 360 does the same backward: from -270 to -360, rotation becomes 90 and the view
            // turns 90° back.
            if (normalizedTarget < rotation && target > rotation) {
                // Assigning rotation goes through the overridden setRotation, so this jump takes
                // the non-animated path and also applies its scale and magnifier rotation at once.
                rotation -= FULL_CIRCLE
            } else if (normalizedTarget > rotation && target < rotation) {
                rotation += FULL_CIRCLE
            }
            animate()
                .rotation(normalizedTarget)
                .scaleX(scale)
                .scaleY(scale)
                .setListener(object : RotationScaleUtils.AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Passes the view's actual rotation after the animation instead of
                        // normalizedTarget.
                        this@EditPolygonImageView.magnifierView?.setImageRotation(rotation)
                        editPolygonAnimationEndListener?.onAnimationEnded()
                        invalidate()
                    }
                }).start()
        } else {
            // Kotlin % keeps the sign, so target -450 becomes -90 here.
            magnifierView?.setImageRotation(normalizedTarget)
            scaleX = scale
            scaleY = scale
            invalidate()
            // super is needed because setRotation is overridden to call this method and would loop
            // back into it.
            super.setRotation(normalizedTarget)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Checked after super draws, so a new drawable's size is picked up on the same frame and
        // the offsets used below are current.
        checkWhetherImageSizeUpdated()
        if (this._polygon.isNotEmpty()) {
            canvas.save()
            // Translating by the offsets lets edges and handles be drawn in image-area
            // coordinates.
            canvas.translate(offsetX, offsetY)

            edges.forEach { edge ->
                canvas.drawLine(
                    edge.pointA.x, edge.pointA.y,
                    edge.pointB.x, edge.pointB.y,
                    if (edge.snapped) paintOnLine else paint
                )
            }

            // Only one handle set is drawn: the grabbed corner with the magnifier, or else the
            // grabbed edge's handle, or else every edge and corner handle.
            selectedCorner?.apply {
                drawHandle(canvas, this, cornerBitmap, 0.0f)
                canvas.save()
                // The magnifier draws in view coordinates, so the image offset is removed for it.
                canvas.translate(-offsetX, -offsetY)
                magnifierView?.run {
                    // The corner position becomes a fraction of the image area: x 500 with width
                    // 1080 and offsetX 40 gives 0.5.
                    val fx = this@apply.x / (this@EditPolygonImageView.width - 2 * offsetX)
                    val fy = this@apply.y / (this@EditPolygonImageView.height - 2 * offsetY)
                    val offsetNormalized = PointF(fx, fy)
                    drawMagnifier(offsetNormalized)
                }
                canvas.restore()
            } ?: selectedEdge?.apply {
                drawHandle(canvas, handle, this@EditPolygonImageView.edgeBitmap, rotationAngle())
            } ?: run {
                edges.forEach { edge ->
                    drawHandle(canvas, edge.handle, this@EditPolygonImageView.edgeBitmap, edge.rotationAngle())
                }
                corners.forEach { corner ->
                    drawHandle(canvas, corner, this@EditPolygonImageView.cornerBitmap, 0.0f)
                }
            }
            canvas.restore()
        }
    }

    /**
     * Returns the same _polygon instance each time, after passing it to
     * polygonHelper.fitPolygonToCorners with the current corners, so any change the helper makes
     * from dragged corners happens before the caller reads it.
     */
    var polygon: List<PointF>
        get() {
            if (corners.isNotEmpty() && this._polygon.isNotEmpty()) {
                polygonHelper.fitPolygonToCorners(corners, _polygon)
            }
            return this._polygon
        }
        set(newPolygon) {
            // Runs later on the UI thread, so a read right after the assignment still returns the
            // previous polygon. An empty list is ignored.
            post {
                if (newPolygon.isNotEmpty()) {
                    // Copies each point so the caller's PointF objects are never shared with the
                    // view.
                    this._polygon = newPolygon.map { PointF(it.x, it.y) }

                    if (corners.isNotEmpty()) {
                        this.polygonHelper.fitCornersToPolygon(newPolygon, corners)
                    }

                    checkPolygonSelection()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Updates the excluded gesture areas to the newly fitted corners.
                        applySystemGestureExclusions()
                    }
                    invalidate()
                }
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Handle bitmaps exist only while attached; drawHandle skips a null bitmap.
        cornerDrawable?.let { drawable ->
            this.cornerBitmap = BitmapScaler.drawableToBitmap(drawable)
        }
        edgeDrawable?.let { drawable ->
            this.edgeBitmap = BitmapScaler.drawableToBitmap(drawable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycled bitmaps are created again on the next attach from the stored drawables.
        this.cornerBitmap?.recycle()
        this.edgeBitmap?.recycle()
        this.editPolygonAnimationEndListener = null
        this.editPolygonDragListener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Recomputes offsets and scales on every measure, because they depend on the view's width
        // and height.
        onImageSizeUpdated()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With dragging off, every event is consumed and nothing changes.
        if (!isPointsDraggable) return true
        // Half the handle size, so the touch rectangle is a handleSize square centred on the
        // finger.
        val normHandleSize = handleSize shr 1
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The rectangle is built in image-area coordinates so it can be compared directly
                // with corners and handles.
                touchRect.set(
                    event.x - offsetX - normHandleSize,
                    event.y - offsetY - normHandleSize,
                    event.x - offsetX + normHandleSize,
                    event.y - offsetY + normHandleSize
                )

                // Corners are tested before edges, so a touch that covers both grabs the corner;
                // within each list the first match wins.
                corners.forEach { corner ->
                    if (touchRect.contains(corner.x, corner.y)) {
                        selectedCorner = corner
                        invalidate()
                        editPolygonDragStateListener?.onPolygonDragStateChanged(true)
                        return true
                    }
                }
                edges.forEach { edge ->
                    val handle = edge.handle
                    if (touchRect.contains(handle.x, handle.y)) {
                        selectedEdge = edge
                        // The grab point is kept in view coordinates; each move offsets the finger
                        // by the change from it.
                        edge.grabX = event.x
                        edge.grabY = event.y
                        // These neighbour lines stay fixed during the drag, and the moved edge's
                        // ends are later placed where it crosses them.
                        edge.prevLine.update(edge.pointA, edge.prevPoint)
                        edge.nextLine.update(edge.pointB, edge.nextPoint)
                        finger.set(handle)
                        invalidate()
                        editPolygonDragStateListener?.onPolygonDragStateChanged(true)
                        return true
                    }
                }
                // Returning false on ACTION_DOWN means this view gets no further events of that
                // gesture.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val corner = selectedCorner
                val edge = selectedEdge

                if (corner != null) {
                    // drag corner
                    corner.set(event.x - offsetX, event.y - offsetY)

                    keepInsideView(corner)
                    // Reorders the corners if the drag carried one past another, so the edges keep
                    // joining neighbours.
                    ensureNoPolygonIntersection()
                    invalidate()
                } else if (edge != null) {
                    // drag edge
                    finger.offset(
                        event.x - edge.grabX,
                        event.y - edge.grabY,
                    )

                    tmpPointA.set(edge.pointA)
                    tmpPointB.set(edge.pointB)

                    // check whether snapping is needed
                    val lines: List<Line2D>
                    val hashlines: List<PolygonGeometry.EdgeLine>
                    // Only lines of the edge's own orientation are candidates for snapping.
                    if (edge.isHorizontal()) {
                        lines = horizontalLines2D
                        hashlines = horizontalLines
                    } else {
                        lines = verticalLines2D
                        hashlines = verticalLines
                    }

                    var crossLine: Line2D? = null
                    var minDistance = Double.MAX_VALUE
                    var i = 0
                    // Keeps the nearest line; hashlines[i] and lines[i] describe the same line
                    // because setLines builds both lists in the same order.
                    while (i < hashlines.size) {
                        val distance = hashlines[i].distanceTo(finger)
                        if (distance < minDistance) {
                            minDistance = distance
                            crossLine = lines[i]
                        }
                        i++
                    }

                    // Within the threshold the edge jumps onto that line's endpoints; otherwise it
                    // is moved so its handle follows the finger.
                    if (crossLine != null && minDistance < magneticLineTreshold) {
                        edge.pointA.set(crossLine.start)
                        edge.pointB.set(crossLine.end)
                        edge.snapped = true
                    } else {
                        edge.snapped = false
                        val currentHandle = edge.handle
                        // Moves both endpoints by the gap between finger and handle: finger
                        // (210,300) and handle (200,300) shift the edge 10 px right.
                        val dx = finger.x - currentHandle.x
                        val dy = finger.y - currentHandle.y
                        edge.pointA.offset(dx, dy)
                        edge.pointB.offset(dx, dy)
                    }

                    edge.line.update(edge.pointA, edge.pointB)
                    // A NaN coordinate means the edge line does not meet the neighbour line, for
                    // example when they are parallel.
                    val cornerA = edge.line.intersection(edge.prevLine)
                    if (cornerA.x.isNaN() || cornerA.y.isNaN()) {
                        restoreSelectedEdge()
                        // The grab point is still reset, so the next move measures its delta from
                        // this event.
                        edge.grabX = event.x
                        edge.grabY = event.y
                        // no intersection, undo the move
                        return false
                    }
                    // Setting the end on the neighbour line keeps that neighbour straight while
                    // this edge slides.
                    edge.pointA.set(cornerA)
                    val cornerB = edge.line.intersection(edge.nextLine)
                    if (cornerB.x.isNaN() || cornerB.y.isNaN()) {
                        restoreSelectedEdge()
                        edge.grabX = event.x
                        edge.grabY = event.y
                        // no intersection, undo the move
                        return false
                    }
                    edge.pointB.set(cornerB)

                    keepInsideView(edge.pointA)
                    keepInsideView(edge.pointB)

                    // Measured from this event, so each move applies only the new finger change.
                    edge.grabX = event.x
                    edge.grabY = event.y

                    invalidate()
                }
                // check whether polygon is fully selected
                checkPolygonSelection()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing both selections brings back all handles in dispatchDraw.
                selectedCorner = null
                selectedEdge = null
                magnifierView?.eraseMagnifier()
                editPolygonDragStateListener?.onPolygonDragStateChanged(false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The exclusion areas follow the handles only when a drag ends, not during it.
                    applySystemGestureExclusions()
                }
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun rotateClockwise() {
        // Animated by default. From 270 the target is 360, which takes the forward-wrap case in
        // rotateInternalTo.
        rotateInternalTo(rotation + 90.0f)
    }

    fun rotateCounterClockwise() {
        rotateInternalTo(rotation - 90.0f)
    }

    /**
     * Replaces any filter set from attributes; like the other setters here it does not call
     * invalidate, so the change appears on the next draw.
     */
    fun setAnchorPointsColor(color: Int) {
        this.handlePaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    fun setEdgeColor(color: Int) {
        paint.color = color
    }

    fun setEdgeColorOnLine(color: Int) {
        paintOnLine.color = color
    }

    /**
     * Both paints get the same width, so snapped and normal edges keep equal thickness.
     */
    fun setEdgeWidth(width: Float) {
        polygonStrokeWidth = width
        paint.strokeWidth = polygonStrokeWidth
        paintOnLine.strokeWidth = polygonStrokeWidth
    }

    fun setEditPolygonAnimationEndListener(editPolygonAnimationListener: EditPolygonAnimationEndListener?) {
        this.editPolygonAnimationEndListener = editPolygonAnimationListener
    }

    fun setEditPolygonDragListener(editPolygonDragListener: EditPolygonDragListener?) {
        this.editPolygonDragListener = editPolygonDragListener
    }

    fun setEditPolygonDragStateListener(editPolygonDragStateListener: EditPolygonDragStateListener?) {
        this.editPolygonDragStateListener = editPolygonDragStateListener
    }

    /**
     * Posted, so the lines change on the UI thread after any touch event already in progress.
     */
    fun setLines(horizontalLines: List<Line2D>, verticalLines: List<Line2D>) {
        post {
            // The Line2D lists hold filtered copies, and the EdgeLine lists are built from those
            // filtered lines.
            val horizontal = horizontalLines.map {
                val (start, end) = it
                Line2D(PointF(start.x, start.y), PointF(end.x, end.y))
            }
            this.horizontalLines2D.clear()
            this.horizontalLines2D.addAll(polygonHelper.filterLines(horizontal))
            this.horizontalLines.clear()
            // Builds one EdgeLine per filtered line, in the same order, for index pairing during
            // snapping.
            this.horizontalLines2D.forEach {
                val (start, end) = it
                this.horizontalLines += PolygonGeometry.EdgeLine().apply {
                    update(start, end)
                }
            }

            val vertical = verticalLines.map {
                val (start, end) = it
                Line2D(PointF(start.x, start.y), PointF(end.x, end.y))
            }
            this.verticalLines2D.clear()
            this.verticalLines2D.addAll(polygonHelper.filterLines(vertical))
            this.verticalLines.clear()
            this.verticalLines2D.forEach {
                val (start, end) = it
                this.verticalLines += PolygonGeometry.EdgeLine().apply {
                    update(start, end)
                }
            }
        }
    }

    fun setMagnifier(magnifier: MagnifierView?) {
        magnifierView = magnifier
        invalidate()
    }

    /**
     * Every rotation assignment, including the rotation property setter, goes through
     * rotateInternalTo without animation.
     */
    override fun setRotation(angle: Float) {
        rotateInternalTo(angle, animular = false)
    }

    /**
     * Same path as rotateClockwise, but to an absolute angle.
     */
    fun setRotationAnimated(angle: Float) {
        rotateInternalTo(angle, animular = true)
    }
}
