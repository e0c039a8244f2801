package io.gallero.sdk.ui.camera

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import androidx.core.graphics.Insets
import io.gallero.sdk.camera.ContourResult
import app.scan.contour.ContourDetectorFrameHandler
import geometry.PolygonUtil
import io.gallero.sdk.core.contourdetector.DetectionStatus
import kotlin.math.abs
import kotlin.math.max

/**
 * Finder overlay that resizes its paddings so the finder matches whichever required page aspect
 * ratio is closest to the detected polygon. It stops adapting once a fixed finder size is set.
 */
open class AdaptiveFinderOverlayView(context: Context, attr: AttributeSet?) : FinderOverlayView(context, attr) {

    private var animatorSet = AnimatorSet()

    init {
        // Enable animations when the paddings are changing:
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    /**
     * Only successful detections feed the finder; every other result is ignored. Both branches
     * return false.
     */
    val contourDetectorFrameHandler: ContourDetectorFrameHandler.FrameResultListener =
        ContourDetectorFrameHandler.FrameResultListener { result ->
            when (result) {
                is ContourResult.DetectionSuccess -> {
                    result.value.let {
                        handleDetectionResult(
                            requiredAspectRatios = it.requiredPageAspectRatios.filterNotNull().toFinderAspectRatios(),
                            detectionStatus = it.detectionStatus,
                            imageWidth = it.frameWidth,
                            imageHeight = it.frameHeight,
                            previewFrameRotation = it.frameOrientation,
                            polygon = it.getPolygon(),
                        )
                    }

                    false
                }

                else -> {
                    false
                }
            }
        }

    private fun animateRightPadding(animation: ValueAnimator) {
        // The cast holds because every animator is built with ValueAnimator.ofInt.
        overlayRightPadding = animation.animatedValue as Int
    }

    private fun animateLeftPadding(animation: ValueAnimator) {
        overlayLeftPadding = animation.animatedValue as Int
    }

    private fun animateTopPadding(animation: ValueAnimator) {
        overlayTopPadding = animation.animatedValue as Int
    }

    private fun animateBottomPadding(animation: ValueAnimator) {
        overlayBottomPadding = animation.animatedValue as Int
        // Only the bottom listener rebuilds paint, redraws and resizes content. The other three
        // only store values, so one redraw per frame picks up all four paddings as the animators
        // tick together.
        initPaintAndRect()
        invalidate()
        resizeContentViews()
    }

    /**
     * Animate all paddings to the calculated Insets.
     */
    protected fun animateToInset(insets: Insets) {
        // Do nothing if all values are the same:
        if (overlayRightPadding == insets.right &&
            overlayLeftPadding == insets.left &&
            overlayTopPadding == insets.top &&
            overlayBottomPadding == insets.bottom
        )
            return

        val animators = arrayOf(
            ValueAnimator.ofInt(overlayRightPadding, insets.right).apply {
                addUpdateListener { animateRightPadding(it) }
            },
            ValueAnimator.ofInt(overlayLeftPadding, insets.left).apply {
                addUpdateListener { animateLeftPadding(it) }
            },
            ValueAnimator.ofInt(overlayTopPadding, insets.top).apply {
                addUpdateListener { animateTopPadding(it) }
            },
            ValueAnimator.ofInt(overlayBottomPadding, insets.bottom).apply {
                addUpdateListener { animateBottomPadding(it) }
            }
        )

        // Any earlier set is finished and dropped before its replacement starts, so two sets never
        // write the paddings at once.
        animatorSet.end()
        animatorSet.cancel()

        animatorSet = AnimatorSet()
        animatorSet.playTogether(*animators)
        animatorSet.duration = 200L
        animatorSet.start()
    }

    /**
     * Set the paddings to finder overlay.
     *
     * After detecting the correct aspect ration (see param `requiredAspectRatios`)
     * the finder overlay resists in the center of the screen and resizes it's paddings.
     * It does it by calculating the finder size and the paddings for top, bottom, left and right.
     *
     * After detecting the `requiredAspectRatios`, it picks the one closest to the aspect ratio
     * of the given `polygon`, applies animation and sets the finder paddings to the view.
     *
     * @param requiredAspectRatios The required aspect ratios which can be found per [ContourDetectorFrameHandler.DetectedFrame.requiredPageAspectRatios]
     * @param detectionStatus The detection status which can be found per [ContourDetectorFrameHandler.DetectedFrame.detectionStatus]
     * @param imageWidth Used in combination with [polygon] argument. The image width which can be found per [ContourDetectorFrameHandler.DetectedFrame.frameWidth]
     * @param imageHeight Used in combination with [polygon] argument. The image height which can be found per [ContourDetectorFrameHandler.DetectedFrame.frameHeight]
     * @param previewFrameRotation Used in combination with [polygon] argument. The image rotation, which can be found per [ContourDetectorFrameHandler.DetectedFrame.frameOrientation]
     * @param polygon The detected polygon which can be found per [ContourDetectorFrameHandler.DetectedFrame.polygon]. It mostly used for aspect ration calculation.
     */
    fun handleDetectionResult(
        requiredAspectRatios: List<FinderAspectRatio>,
        detectionStatus: DetectionStatus,
        imageWidth: Int,
        imageHeight: Int,
        previewFrameRotation: Int,
        polygon: List<PointF>
    ) {
        if (fixedFinderWidthInPx > 0 && fixedFinderHeightInPx > 0) {
            // There are fixed finder dimensions so we do not adjust them automatically.
            return
        }

        // An empty list keeps the ratios set earlier instead of clearing them.
        if (requiredAspectRatios.isNotEmpty()) {
            requiredAspectRatiosInternal = requiredAspectRatios
        }

        val aspectRatios = this.requiredAspectRatios
        if (aspectRatios.isNullOrEmpty()) {
            // There are no required aspect ratios, so we don't need to do anything:
            return
        }

        // If we are already running an animation, we do nothing:
        if (animatorSet.isRunning) {
            return
        }

        // An empty polygon gives no aspect ratio to compare against.
        if (polygon.isEmpty()) {
            return
        }

        if (detectionStatus !in arrayOf(
                DetectionStatus.OK,
                DetectionStatus.OK_BUT_BAD_ANGLES,
                DetectionStatus.OK_BUT_BAD_ASPECT_RATIO,
                DetectionStatus.OK_BUT_TOO_SMALL,
                DetectionStatus.OK_OFF_CENTER,
            )
        ) {
            // The detection status does not allow us to calculate the proper aspect rations.
            // So, we ignore the detection result:
            return
        }

        val (previewFrameWidth, previewFrameHeight) = calculatePreviewFrameSize()
        // The preview frame is centred in the view, so half the leftover goes to each side. For
        // example, a view height of 2000 and a preview height of 1600 give a margin of 200.
        val verticalPreviewMargins = (measuredHeight - previewFrameHeight) / 2
        val horizontalPreviewMargins = (measuredWidth - previewFrameWidth) / 2

        val (paddingsTotalHorizontal, paddingsTotalVertical) = calculateTotalPaddings(
            horizontalMarginsDefault = horizontalPreviewMargins,
            verticalMarginsDefault = verticalPreviewMargins
        )

        val availableVerticalSpace = previewFrameHeight - paddingsTotalVertical
        val availableHorizontalSpace = previewFrameWidth - paddingsTotalHorizontal
        val defaultAspectRatio = availableHorizontalSpace / availableVerticalSpace.toDouble()

        val polygonAspectRatio = PolygonUtil.calculateAspectRatio(
            polygon = polygon,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            previewFrameRotation = previewFrameRotation
        )
        // Picks the ratio whose width / height differs least from the polygon's. For example, a
        // polygon at 0.68 against candidates 0.71 and 1.0 picks 0.71.
        val nearestAspectRatio: FinderAspectRatio? = aspectRatios.minByOrNull {
            abs(polygonAspectRatio - (it.width / it.height))
        }

        val effectiveAspectRatio = nearestAspectRatio?.let {
            it.width / it.height
        } ?: defaultAspectRatio

        val (calculatedRootWidth, calculatedRootHeight) = calculateTargetSize(
            targetAspect = effectiveAspectRatio,
            availableHeight = availableVerticalSpace,
            availableWidth = availableHorizontalSpace
        )

        // Space the target size leaves unused becomes extra padding. For example, 1000 available
        // and a height of 800 add 100 above and 100 below. Each side also takes the larger of its
        // safe-area inset and the preview margin rather than their sum, so a safe top of 120 with
        // a margin of 200 adds 200.
        val freeSpaceTopBottom = availableVerticalSpace - calculatedRootHeight
        val freeSpaceLeftRight = availableHorizontalSpace - calculatedRootWidth

        // The free space is split evenly between opposite sides to keep the finder centered:
        val adjustedPaddingTop =
            finderInsets.top + freeSpaceTopBottom / 2 + max(safeAreaInsets.top, verticalPreviewMargins)
        val adjustedPaddingBottom =
            finderInsets.bottom + freeSpaceTopBottom / 2 + max(safeAreaInsets.bottom, verticalPreviewMargins)
        val adjustedPaddingLeft =
            finderInsets.left + freeSpaceLeftRight / 2 + max(safeAreaInsets.left, horizontalPreviewMargins)
        val adjustedPaddingRight =
            finderInsets.right + freeSpaceLeftRight / 2 + max(safeAreaInsets.right, horizontalPreviewMargins)

        // Insets.of takes left, top, right, bottom in that order.
        val finderInsetsCompat: Insets = Insets.of(
            adjustedPaddingLeft,
            adjustedPaddingTop,
            adjustedPaddingRight,
            adjustedPaddingBottom
        )

        // Make sure that the paddings are set in the Main thread:
        post { animateToInset(finderInsetsCompat) }
    }
}
