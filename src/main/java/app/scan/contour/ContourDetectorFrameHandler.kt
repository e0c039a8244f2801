/*
 * Runs contour detection on camera preview frames and passes each result to registered listeners.
 * handleFrame is synchronized per handler. It first checks isEnabled and the edge-detection
 * license, then pushes requiredAspectRatios and the rect of interest to the detector adjusted for
 * the frame's orientation. It then runs detect and refines the status against the frame's finder
 * rect. Listeners live in an insertion-ordered set guarded by its own lock, so they can be added
 * or removed while frames are delivered.
 */
package app.scan.contour

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.util.Collections
import licensing.LicenseManager
import license.LicenseFeature
import geometry.PolygonUtil
import logging.LoggerFactory
import io.gallero.sdk.R.dimen as Dimens
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandler.PreviewFrame
import io.gallero.sdk.camera.ResultHandler

class ContourDetectorFrameHandler(
    context: Context,
    val contourDetector: ContourDetector
) : FrameHandler {
    /**
     * Processed frame with detection status, polygon, frame size and frame orientation.
     */
    class DetectedFrame(
        val detectionStatus: DetectionStatus,
        polygon: List<PointF>,
        val frameOrientation: Int,
        val frameWidth: Int,
        val frameHeight: Int,
        val detectionScore: Double,
        val finderRect: Rect?,
        val requiredPageAspectRatios: List<PageAspectRatio?>
    ) {
        /**
         * An unmodifiable view over the passed list, so listeners cannot alter it through this
         * field.
         */
        private val polygon: List<PointF>

        init {
            this.polygon = Collections.unmodifiableList(polygon)
        }

        /**
         * Unmodifiable view of the detection polygon.
         */
        fun getPolygon(): List<PointF> {
            return this.polygon
        }
    }

    private val listeners: MutableSet<FrameResultListener> = LinkedHashSet<FrameResultListener>()
    private val sapManager = LicenseManager.getSapManager()
    val logger = LoggerFactory.getLogger()
    /**
     * Pixel sizes read once from the SDK's target-border margin dimensions and used as slack by
     * isOffCenter and isPolygonTooSmall.
     */
    val horizontalTolerance: Int
    val verticalTolerance: Int
    var isEnabled = true

    /**
     * When empty, no aspect-ratio constraint is pushed to the detector and the too-small check is
     * skipped.
     */
    var requiredAspectRatios: List<PageAspectRatio> = emptyList()

    init {
        horizontalTolerance =
            context.getResources().getDimensionPixelSize(Dimens.target_border_horizontal_margin)
        verticalTolerance =
            context.getResources().getDimensionPixelSize(Dimens.target_border_vertical_margin)
    }

    @Synchronized
    override fun handleFrame(previewFrame: PreviewFrame): Boolean {
        logger.d("ContourDetectorFrameHandler", "handleFrame")


        // Disabled and unlicensed frames return false, so they never block further frame
        // processing.
        if (!isEnabled) {
            return false
        }

        // Stop here if the license status is not valid
        if (!sapManager.checkLicenseStatus(LicenseFeature.EdgeDetection)) {
            val licenseStatus = sapManager.licenseStatus
            // Listeners still receive a Failure carrying the license status message, but their
            // return values are ignored here.
            notifyListeners(ContourResult.Failure<DetectedFrame, SdkLicenseError>(licenseException = SdkLicenseError(licenseStatus.statusMessage)))
            return false
        }

        // Both steps must run before detect so the detector uses settings for this frame's
        // orientation.
        applyRequiredAspectRatios(previewFrame.orientation)

        applyRectOfInterest(previewFrame.orientation, previewFrame.rectOfInterest)

        val detectionResult = this.contourDetector.detect(
            previewFrame.data,
            previewFrame.width,
            previewFrame.height
        )

        // A null detection result counts as nothing detected, with an empty polygon and a score of
        // 0.0.
        val detectionStatus =
            detectionResult?.status ?: DetectionStatus.ERROR_NOTHING_DETECTED

        val polygonF: List<PointF> =
            detectionResult?.polygonF ?: emptyList()

        val adjustedDetectionStatus = adjustDetectionStatus(previewFrame, detectionStatus, polygonF)

        val detectedFrame = DetectedFrame(
            adjustedDetectionStatus,
            polygonF,
            previewFrame.orientation,
            previewFrame.width,
            previewFrame.height,
            if (detectionResult != null) detectionResult.detectionScore else 0.0,
            previewFrame.finderRect,
            this.requiredAspectRatios
        )

        // Returns true when any listener asks to block further processing of this frame.
        return this.notifyListeners(
            ContourResult.DetectionSuccess<DetectedFrame, SdkLicenseError>(
                value = detectedFrame
            )
        )
    }

    /**
     * For orientations of 90 or 270 degrees, width and height are swapped, so a 2:3 ratio becomes
     * 3:2. With an empty list, the detector keeps whatever ratios it was given before.
     */
    fun applyRequiredAspectRatios(orientation: Int) {
        if (!this.requiredAspectRatios.isEmpty()) {
            val aspectRatios: MutableList<PageAspectRatio> =
                ArrayList<PageAspectRatio>(
                    this.requiredAspectRatios.size
                )

            for (requiredAspectRatio in this.requiredAspectRatios) {
                val orientedAspectRatio: PageAspectRatio
                if (orientation % 180 == 0) {
                    orientedAspectRatio = PageAspectRatio(
                        requiredAspectRatio.width,
                        requiredAspectRatio.height
                    )
                } else {
                    orientedAspectRatio = PageAspectRatio(
                        requiredAspectRatio.height,
                        requiredAspectRatio.width
                    )
                }

                aspectRatios.add(orientedAspectRatio)
            }

            this.contourDetector.setRequiredAspectRatios(aspectRatios)
        }
    }

    fun applyRectOfInterest(orientation: Int, rectOfInterest: RectF?) {
        if (rectOfInterest != null) {
            // The rect uses normalized 0..1 coordinates, so rotating around 0.5/0.5 keeps it in
            // the unit square. At 90 degrees, the top-left quarter (0,0,0.5,0.5) maps to the
            // top-right quarter (0.5,0,1,0.5). A copy is rotated, so the caller's rect stays
            // unchanged.
            val matrix = Matrix()
            // rotate the matrix along our central axis (0.5 / 0.5)
            matrix.setRotate(
                orientation.toFloat(),
                0.5f,
                0.5f
            )
            val rectf = RectF(rectOfInterest)
            matrix.mapRect(rectf)
            this.contourDetector.setRectOfInterest(rectf)
        }
    }

    fun adjustDetectionStatus(
        frame: PreviewFrame,
        detectionStatus: DetectionStatus,
        polygon: List<PointF>
    ): DetectionStatus {
        var detectionStatus = detectionStatus
        val finderRect = frame.finderRect
        // Only OK and OK_BUT_* statuses with a non-empty finder rect are refined; every other
        // status passes through unchanged.
        if (finderRect != null && !finderRect.isEmpty() && (detectionStatus == DetectionStatus.OK || detectionStatus == DetectionStatus.OK_BUT_BAD_ASPECT_RATIO || detectionStatus == DetectionStatus.OK_BUT_TOO_SMALL || detectionStatus == DetectionStatus.OK_BUT_BAD_ANGLES)) {
            // Points 0 and 2 are taken as opposite corners, so an OK status is assumed to come
            // with at least three polygon points.
            val rotatedPolygon = PolygonUtil.rotate(polygon, frame.orientation)

            val isPortrait: Boolean = frame.orientation % 180 == 0
            // Scales normalized points to pixels of the upright frame. A 1920x1080 frame at 90
            // degrees gives 1080x1920, so point (0.1, 0.2) becomes (108, 384).
            val frameWidth = if (isPortrait) frame.width else frame.height
            val frameHeight = if (isPortrait) frame.height else frame.width
            val rotatedPolygonRect = Rect(
                (rotatedPolygon.get(0).x * frameWidth).toInt(),
                (rotatedPolygon.get(0).y * frameHeight).toInt(),
                (rotatedPolygon.get(2).x * frameWidth).toInt(),
                (rotatedPolygon.get(2).y * frameHeight).toInt()
            )

            // Off-center is checked first and takes precedence over too small.
            if (this.isOffCenter(finderRect, rotatedPolygonRect)) {
                detectionStatus = DetectionStatus.OK_OFF_CENTER
            } else if (!this.requiredAspectRatios.isEmpty() && isPolygonTooSmall(
                    finderRect,
                    rotatedPolygonRect
                )
            ) {
                detectionStatus = DetectionStatus.OK_BUT_TOO_SMALL
            }
        }

        return detectionStatus
    }

    /**
     * True when the object sticks out past the finder by more than the tolerance on any side. For
     * example, finder left 100 and object left 60 with tolerance 30 gives 40 > 30.
     */
    fun isOffCenter(frame: Rect, objectRect: Rect): Boolean {
        return frame.left - objectRect.left > this.verticalTolerance || frame.top - objectRect.top > this.verticalTolerance || objectRect.bottom - frame.bottom > this.verticalTolerance || objectRect.right - frame.right > this.verticalTolerance
    }

    /**
     * True when the object sits inside the finder by more than the tolerance on any side. For
     * example, finder top 200 and object top 260 with tolerance 30 gives 60 > 30.
     */
    fun isPolygonTooSmall(frame: Rect, objectRect: Rect): Boolean {
        return objectRect.left - frame.left > this.horizontalTolerance || objectRect.top - frame.top > this.horizontalTolerance || frame.bottom - objectRect.bottom > this.horizontalTolerance || frame.right - objectRect.right > this.horizontalTolerance
    }

    /**
     * Notifies all listeners
     *
     * @param result the contour result
     * @return `true` if any listener returned `true`, `false` otherwise
     */
    fun notifyListeners(result: ContourResult<DetectedFrame, SdkLicenseError>): Boolean {
        var blockFurtherProcessing = false

        synchronized(this.listeners) {
            val iterator: MutableIterator<ContourDetectorFrameHandler.FrameResultListener> =
                this.listeners.iterator()

            while (iterator.hasNext()) {
                val listener = iterator.next()
                // Uses the non-short-circuit or, so every listener sees the result even after one
                // has returned true.
                blockFurtherProcessing = blockFurtherProcessing or listener.handle(result)
            }
        }

        return blockFurtherProcessing
    }

    /**
     * Adds a listener. The added listener will be notified of any new frame result
     *
     * @param handler listener to be added
     * @see .notifyListeners
     */
    fun addListener(handler: FrameResultListener) {
        synchronized(this.listeners) {
            // The set ignores a listener that is already registered, so adding it twice still
            // gives one call per frame.
            this.listeners.add(handler)
        }
    }

    /**
     * Removes a listener
     *
     * @param handler listener to be removed
     */
    fun removeListener(handler: FrameResultListener) {
        synchronized(this.listeners) {
            this.listeners.remove(handler)
        }
    }

    /**
     * Sets the accepted angle score of the detector; the value must lie within 0..100.
     *
     * @param acceptedAngleScore
     */
    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        // Bounds are inclusive; a value outside 0..100 throws IllegalArgumentException before the
        // detector is touched.
        require(!(acceptedAngleScore < 0.0 || acceptedAngleScore > 100.0)) { "Invalid acceptedAngleScore value." }
        this.contourDetector.setAcceptedAngleScore(acceptedAngleScore)
    }

    /**
     * Sets the accepted size score of the detector; the value must lie within 0..100.
     */
    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        require(!(acceptedSizeScore < 0.0 || acceptedSizeScore > 100.0)) { "Invalid acceptedSizeScore value." }
        this.contourDetector.setAcceptedSizeScore(acceptedSizeScore)
    }


    fun interface FrameResultListener : ResultHandler<DetectedFrame, SdkLicenseError>

    companion object {
        /**
         * Returns the handler already attached to the camera view, or else a new one; creating one
         * requires cameraView to be a View. In both cases the handler is added to the view before
         * it is returned.
         */
        fun attachTo(
            cameraView: IGalleroCameraView,
            detector: ContourDetector
        ): ContourDetectorFrameHandler {
            var handler =
                cameraView.getAttachedFrameHandler<ContourDetectorFrameHandler>(
                    ContourDetectorFrameHandler::class.java
                )
            if (handler == null) {
                handler = ContourDetectorFrameHandler(
                    (cameraView as View).getContext(),
                    detector
                )
            }
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
