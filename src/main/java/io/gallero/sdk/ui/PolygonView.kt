/*
 * Draws a detected document outline over a view as a closed path, with fill and stroke paints
 * picked by whether the detection status is OK, plus a stroke that traces the outline to show
 * auto-snap progress. Detector results come in through contourDetectorResultHandler, are posted to
 * the UI thread and reach updatePolygon, which picks the paints and passes the points to
 * setPolygonPoints. There, PolygonGeometry maps the points into view space and eight spring
 * animations move the coordinates array towards targetCoordinates. The path is rebuilt only in
 * updateAutoSnapPath, which the repeating pulse animator and the auto-snap animator drive, and
 * onDraw paints whatever was built last.
 */
package io.gallero.sdk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation

import autosnap.AutoSnapListener

import app.scan.contour.ContourDetectorFrameHandler

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.ContourResult

import geometry.PolygonGeometry

import io.gallero.sdk.core.contourdetector.DetectionStatus

import res.Dimens
import res.PolygonViewStyleable

open class PolygonView : View, BasePolygonView, AutoSnapListener {

    constructor(context: Context) : super(context) {
        initPaints(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints(context, attrs)
    }

    /**
     * Runs from 0 to autoSnapMaxProgress (100) and sets how much of the outline the auto-snap
     * stroke covers.
     */
    private var autoSnapProgress: Int = 0
    /**
     * Gates drawing. It becomes true with the first non-empty polygon and false on an empty one,
     * so the next polygon jumps straight into place instead of springing there.
     */
    private var hasPolygon = false
    private var fillEnabled = false
    private var fillOkEnabled = false
    /**
     * Assigned only in updatePolygon. onDraw reads these only when hasPolygon is true, and that
     * flag is set only after updatePolygon has assigned them.
     */
    private lateinit var currentFillPaint: Paint
    private lateinit var currentStrokePaint: Paint
    private var currentFillEnabled = false
    /**
     * The last point list passed to updatePolygon, kept as given; drawing uses coordinates, not
     * this list.
     */
    var polygon: List<PointF> = emptyList()

    /**
     * The four current corners, interleaved as x0, y0, x1, y1 and so on. The springs write these
     * values through CoordinateProperty, and the path is built from them.
     */
    private var coordinates: FloatArray = floatArrayOf(
        0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f
    )
    /**
     * Where each spring is heading. Filled by tracker from the latest polygon.
     */
    private var targetCoordinates: FloatArray = floatArrayOf(
        0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f
    )
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val strokePaintOk = Paint()
    private val fillPaintOk = Paint()
    private val autoSnapPaint = Paint()
    private var cornerEffect = CornerPathEffect(0.0f)
    private val polygonPath = Path()
    private val autoSnapPath = Path()
    /**
     * Maps detector points into view coordinates. It needs the bounds from onSizeChanged and the
     * orientation from updatePolygon.
     */
    private var tracker = PolygonGeometry()
    private var detectionStatus = DetectionStatus.ERROR_NOTHING_DETECTED

    /**
     * The animated value is never read, so this works as a per-frame tick. It repeats every 1000
     * ms for as long as the view is attached, rebuilding the path from the spring-moved
     * coordinates and invalidating, which is how the spring motion gets redrawn.
     */
    private val pulseAnimator = ValueAnimator.ofInt(1000).apply {
        duration = 1000L
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { onPulseAnimated(it) }
    }

    var autoSnapProgressEnabled: Boolean = true
        set(value) {
            // Disabling cancels the animation and clears autoSnapProgress.
            if (!value) resetAutoSnapping()
            field = value
        }
    private val autoSnapMaxProgress = 100
    /**
     * Eases from 0 to 100 over the duration given to onAutoSnappingIn.
     */
    private var autoSnapAnimator = ValueAnimator.ofInt(autoSnapMaxProgress).apply {
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { onAutoSnapAnimated(it) }
    }

    /**
     * Forwards each frame result to onContourResult, which always returns false.
     */
    var contourDetectorResultHandler = ContourDetectorFrameHandler.FrameResultListener {
        onContourResult(it)
    }

    /**
     * Exposes a single slot (0 to 7) of coordinates to a SpringAnimation, so each x and each y
     * animates on its own.
     */
    class CoordinateProperty(
        private val index: Int
    ) : FloatPropertyCompat<PolygonView>("coordinate$index") {

        override fun getValue(animatedObject: PolygonView): Float {
            return animatedObject.coordinates[index]
        }

        override fun setValue(animatedObject: PolygonView, value: Float) {
            animatedObject.coordinates[index] = value
        }
    }

    /**
     * With progress at 0, the next path rebuild leaves autoSnapPath empty, which hides the
     * progress stroke.
     */
    private fun resetAutoSnapping() {
        autoSnapAnimator.cancel()
        autoSnapProgress = 0
        invalidate()
    }

    private fun startAutoSnapAnimation(duration: Long) {
        // A run already in progress is neither restarted nor given a new duration by repeated
        // onAutoSnappingIn calls.
        if (!autoSnapAnimator.isRunning && autoSnapProgressEnabled) {
            autoSnapAnimator.duration = duration
            autoSnapAnimator.start()
        }
    }

    private fun onAutoSnapAnimated(it: ValueAnimator) {
        // While the view is hidden or progress is disabled, autoSnapProgress stays unchanged.
        if (visibility == View.VISIBLE && autoSnapProgressEnabled) {
            val progress = it.animatedValue as Int
            autoSnapProgress = progress
            updateAutoSnapPath(coordinates, progress)
        }
    }

    override fun onAutoSnappingIn(duration: Long) {
        // Posted so that the animator is started on the view's thread.
        post { startAutoSnapAnimation(duration) }
    }

    override fun onAutoSnappingCanceled() {
        post { resetAutoSnapping() }
    }

    // One spring per coordinate, moving it towards the matching target coordinate
    var animators: List<SpringAnimation> = coordinates.mapIndexed { index, _ ->
        SpringAnimation(this, CoordinateProperty(index), targetCoordinates[index]).also {
            // A damping ratio below 1 lets a corner overshoot its target slightly before it
            // settles.
            val spring = it.spring
            spring.stiffness = 300.0f
            spring.dampingRatio = 0.9f
        }
    }

    private fun applyDetectedFrame(detectedFrame: ContourDetectorFrameHandler.DetectedFrame) {
        updatePolygon(detectedFrame.detectionStatus, detectedFrame.frameOrientation, detectedFrame.getPolygon())
    }

    /**
     * Callback for the result from ContourDetector
     */
    private fun onContourResult(result: ContourResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>): Boolean {
        // Only successful detections are applied. Any other result leaves the current polygon and
        // paints as they were.
        if (result is ContourResult.DetectionSuccess) {
            val detectedFrame = result.value
            post { applyDetectedFrame(detectedFrame) }
        }
        return false
    }

    private fun onPulseAnimated(it: ValueAnimator) {
        if (visibility == View.VISIBLE) {
            updateAutoSnapPath(coordinates, autoSnapProgress)
            invalidate()
        }
    }

    /**
     * Sets default paints first, then lets XML attributes override them. fillPaint gets no corner
     * effect unless attributes are present.
     */
    private fun initPaints(context: Context, attrs: AttributeSet?) {
        val pathEffect = CornerPathEffect(resources.getDimension(Dimens.polygon_view_stroke_radius))
        cornerEffect = CornerPathEffect(resources.getDimension(Dimens.polygon_view_stroke_radius))
        strokePaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(Dimens.polygon_view_stroke_width)
            isAntiAlias = true
            this.pathEffect = pathEffect
            strokeCap = Paint.Cap.SQUARE
        }
        fillPaint.apply {
            color = Color.GREEN
            style = Paint.Style.FILL
        }
        strokePaintOk.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(Dimens.polygon_view_stroke_width)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            this.pathEffect = pathEffect
        }
        fillPaintOk.apply {
            color = Color.GREEN
            style = Paint.Style.FILL
            this.pathEffect = pathEffect
        }
        autoSnapPaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(Dimens.polygon_view_auto_snapping_progress_stroke_width)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }

        polygon = emptyList()
        attrs?.also {
            applyStyleAttributes(context, it)
        }
    }

    /**
     * Sets the target coordinates for the given polygon and animates the corners towards them.
     * The first polygon is applied to the current coordinates right away.
     */
    private fun setPolygonPoints(points: List<PointF>) {
        // For the first polygon, the current corners are set directly, so the springs start at the
        // target rather than sweeping from the initial values.
        if (!hasPolygon) {
            tracker.mapToViewCoordinates(points, coordinates)
        }
        hasPolygon = true
        tracker.mapToViewCoordinates(points, targetCoordinates)

        // animateToFinalPosition starts an idle spring, or redirects one that is already running,
        // towards the new target.
        animators.forEachIndexed { index, animator ->
            animator.animateToFinalPosition(targetCoordinates[index])
        }
    }

    /**
     * A stroke gets a shadow only when shadows are on and its matching fill is off. For example,
     * with fillEnabled true, strokePaint has no shadow even if drawShadows is true.
     */
    private fun updateShadows(drawShadows: Boolean) {
        if (!fillEnabled && drawShadows) strokePaint.setShadowLayer(
            35f,
            0f,
            0f,
            Color.BLACK
        ) else strokePaint.clearShadowLayer()
        if (!fillOkEnabled && drawShadows) strokePaintOk.setShadowLayer(
            35f,
            0f,
            0f,
            Color.BLACK
        ) else strokePaintOk.clearShadowLayer()
    }

    /**
     * Builds the closed outline that onDraw paints for both the fill and the stroke, then builds
     * the auto-snap path from it.
     */
    private fun updateAutoSnapPath(points: FloatArray, value: Int) {
        polygonPath.rewind()
        polygonPath.moveTo(points[0], points[1])
        for (i in 2 until points.size step 2) {
            polygonPath.lineTo(points[i], points[i + 1])
        }
        polygonPath.close()
        // The path is closed, so the length includes the edge from the last corner back to the
        // first.
        val measure = PathMeasure(polygonPath, false).length
        autoSnapPath.rewind()
        val progressRatio = value / autoSnapMaxProgress.toFloat()
        if (value > 0) {
            autoSnapPath.addPath(polygonPath)
            // The dash is on for progressRatio × length and then off for the full length. For
            // example, with a length of 1000 and a value of 40, the first 400 px from corner 0 are
            // drawn and the rest is blank.
            val dashedPathEffect = DashPathEffect(floatArrayOf(progressRatio * measure, measure), 0f)
            // Composed with the corner effect so that the progress stroke keeps the same rounded
            // corners as the outline.
            this.autoSnapPaint.pathEffect = ComposePathEffect(dashedPathEffect, cornerEffect)
            autoSnapPath.rLineTo(0.0f, 0.0f)
        }
    }

    /**
     * The OK fill and stroke colours fall back to the plain ones. A transparent fill turns filling
     * off for that state.
     */
    private fun applyStyleAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        context.obtainStyledAttributes(attrs, PolygonViewStyleable.attributes).apply {
            try {
                val fillColor = getColor(PolygonViewStyleable.fillColor, Color.TRANSPARENT)
                fillEnabled = fillColor != Color.TRANSPARENT
                fillPaint.color = fillColor

                val strokeColor = getColor(PolygonViewStyleable.strokeColor, Color.WHITE)
                strokePaint.color = strokeColor

                val fillColorOK = getColor(PolygonViewStyleable.fillColorOK, fillColor)
                fillOkEnabled = fillColorOK != Color.TRANSPARENT
                fillPaintOk.color = fillColorOK

                val strokeColorOK = getColor(PolygonViewStyleable.strokeColorOK, strokeColor)
                strokePaintOk.color = strokeColorOK

                val cornerRadius = getDimension(
                    PolygonViewStyleable.cornerRadius,
                    this@PolygonView.resources.getDimension(Dimens.polygon_view_stroke_radius)
                )
                // One corner effect is shared by all five paints, and updateAutoSnapPath later
                // composes its dash with it.
                cornerEffect = CornerPathEffect(cornerRadius)
                strokePaintOk.pathEffect = cornerEffect
                fillPaintOk.pathEffect = cornerEffect
                fillPaint.pathEffect = cornerEffect
                strokePaint.pathEffect = cornerEffect
                autoSnapPaint.pathEffect = cornerEffect

                val strokeWidth = getDimension(
                    PolygonViewStyleable.strokeWidth,
                    this@PolygonView.resources.getDimension(Dimens.polygon_view_stroke_width)
                )
                val autoSnappingProgressStrokeWidth = getDimension(
                    PolygonViewStyleable.autoSnappingProgressStrokeWidth,
                    this@PolygonView.resources.getDimension(Dimens.polygon_view_auto_snapping_progress_stroke_width)
                )
                val autoSnappingProgressStrokeColor = getColor(
                    PolygonViewStyleable.autoSnappingProgressStrokeColor,
                    autoSnapPaint.color
                )
                autoSnapPaint.strokeWidth = autoSnappingProgressStrokeWidth
                autoSnapPaint.color = autoSnappingProgressStrokeColor
                strokePaint.strokeWidth = strokeWidth
                strokePaintOk.strokeWidth = strokeWidth

                // Stored so that the fill colour setters can reapply shadows later.
                drawShadows = getBoolean(PolygonViewStyleable.drawShadows, false)
                updateShadows(drawShadows)
            } finally {
                recycle()
            }
        }
    }

    /**
     * The pulse runs only while the view is attached, so a detached view does no per-frame work.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pulseAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator.cancel()
    }

    /**
     * Draws the fill only if the current status enables it, then the outline, and then the
     * auto-snap progress on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hasPolygon) {
            if (currentFillEnabled) canvas.drawPath(polygonPath, currentFillPaint)
            canvas.drawPath(polygonPath, currentStrokePaint)
            canvas.drawPath(autoSnapPath, autoSnapPaint)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        // Bounds must be set before the points are mapped, or tracker has no view size to scale
        // to.
        tracker.setViewBounds(0, 0, width, height)
    }

    fun setAutoSnappingProgressStrokeColor(color: Int) {
        autoSnapPaint.color = color
        postInvalidate()
    }

    fun setAutoSnappingProgressStrokeWidth(width: Int) {
        autoSnapPaint.strokeWidth = width.toFloat()
        postInvalidate()
    }

    /**
     * Takes the radius in pixels and replaces the corner effect on every paint. The auto-snap
     * paint then loses its dash until the next rebuild composes the two again.
     */
    fun setCornerRadius(dimenInt: Int) {
        val pathEffect = CornerPathEffect(dimenInt.toFloat())
        strokePaintOk.pathEffect = pathEffect
        fillPaintOk.pathEffect = pathEffect
        fillPaint.pathEffect = pathEffect
        strokePaint.pathEffect = pathEffect

        cornerEffect = pathEffect
        autoSnapPaint.pathEffect = pathEffect

        postInvalidate()
    }

    /**
     * Shadows are recomputed because whether the stroke has a shadow depends on whether the fill
     * is on.
     */
    fun setFillColor(color: Int) {
        fillEnabled = color != Color.TRANSPARENT
        fillPaint.color = color
        updateShadows(drawShadows)
        postInvalidate()
    }

    fun setFillColorOK(color: Int) {
        fillOkEnabled = color != Color.TRANSPARENT
        fillPaintOk.color = color
        updateShadows(drawShadows)
        postInvalidate()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        postInvalidate()
    }

    fun setStrokeColorOK(color: Int) {
        strokePaintOk.color = color
        postInvalidate()
    }

    /**
     * Sets the width of both the normal and the OK outline. The auto-snap stroke keeps its own
     * width.
     */
    fun setStrokeWidth(dimen: Int) {
        strokePaint.strokeWidth = dimen.toFloat()
        strokePaintOk.strokeWidth = dimen.toFloat()
        postInvalidate()
    }

    /**
     * Remembered so that setFillColor and setFillColorOK can call updateShadows with the current
     * setting.
     */
    private var drawShadows: Boolean = false

    fun setDrawShadows(drawShadows: Boolean) {
        this.drawShadows = drawShadows
        updateShadows(drawShadows)
        postInvalidate()
    }

    /**
     * A status of OK selects the OK paints and fill flag, and any other status selects the normal
     * ones. An empty list hides the outline but keeps the old coordinates.
     */
    fun updatePolygon(detectionStatus: DetectionStatus, frameOrientation: Int, polygon: List<PointF>) {
        this.detectionStatus = detectionStatus
        currentFillPaint = if (detectionStatus == DetectionStatus.OK) fillPaintOk else fillPaint
        currentStrokePaint = if (detectionStatus == DetectionStatus.OK) strokePaintOk else strokePaint
        currentFillEnabled = if (detectionStatus == DetectionStatus.OK) fillOkEnabled else fillEnabled
        tracker.setFrameOrientation(frameOrientation)
        this@PolygonView.polygon = polygon
        if (polygon.isEmpty()) {
            hasPolygon = false
        } else {
            setPolygonPoints(polygon)
        }
    }
}
