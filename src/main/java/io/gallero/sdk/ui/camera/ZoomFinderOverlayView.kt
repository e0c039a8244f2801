/*
 * Sizes a camera finder window inside the preview from a zoom level and passes that level to
 * registered zoom delegates. Setting zoomLevel clamps the value and posts a recalculation.
 * calculateFinderViewSize computes insets and copies them into the overlay paddings. It then
 * pushes the level to every delegate before resizing and redrawing. Delegates are collected from
 * the parent's children on attach and dropped on detach.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.graphics.Insets
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ZoomFinderOverlayView(context: Context, attr: AttributeSet?) :
    FinderOverlayView(context, attr) {

    /**
     * A set, so a delegate added twice is stored once.
     */
    private val cameraZoomDelegates = mutableSetOf<UiZoomDelegate>()

    var zoomModeEnabled: Boolean = false

    var zoomLevel = 1f
        set(value) {
            // Values outside 1 to 10 are clamped, so 15 becomes 10 and 0.5 becomes 1. The
            // recalculation is posted to the message queue, so it runs after the field below is
            // assigned and reads the new value.
            val newValue = value.coerceIn(1f, 10f)
            post { calculateFinderViewSize() }
            field = newValue
        }

    private fun propagateZoomLevel(level: Float) {
        cameraZoomDelegates.forEach { it.setUiZoomLevel(level) }
    }

    fun addCameraZoomDelegate(delegate: UiZoomDelegate) {
        cameraZoomDelegates.add(delegate)
        // A new delegate gets the current level at once instead of waiting for the next
        // recalculation.
        delegate.setUiZoomLevel(zoomLevel)
    }

    fun removeCameraZoomDelegate(delegate: UiZoomDelegate) {
        cameraZoomDelegates.remove(delegate)
    }

    override fun calculateInsets(): Insets {
        val previewFrameSize = calculatePreviewFrameSize()

        val previewWidth = previewFrameSize.first
        val previewHeight = previewFrameSize.second

        // The preview is centered, so half the leftover space is its margin; a measured height of
        // 2000 and a preview height of 1600 give 200.
        val yPreviewFrameTopPadding = (measuredHeight - previewHeight) / 2
        val xPreviewFrameLeftPadding = (measuredWidth - previewWidth) / 2

        val containerWidth = previewWidth - (sumInsets.left + sumInsets.right)
        val containerHeight = previewHeight - (sumInsets.top + sumInsets.bottom)

        var insets = Insets.of(0, 0, 0, 0)

        // Finder height falls back to 100 px when no fixed height is set. It is capped at the
        // preview height, with 100 used when the preview has no height yet.
        val fixedFinderHeight = if (fixedFinderHeightInPx > 0) fixedFinderHeightInPx else DEFAULT_HEIGHT
        val availablePreviewHeight = if (previewHeight > 0) previewHeight else 100
        val actualFixedFinderHeight = min(fixedFinderHeight, availablePreviewHeight)
        val availableFinderWidth = fixedFinderWidthInPx
        val finderAspectRatio = availableFinderWidth / actualFixedFinderHeight

        val requiredAspectRatio = requiredAspectRatiosInternal?.getOrNull(0)?.let {
            (it.width / it.height).toDouble()
        } ?: DEFAULT_ASPECT_RATIO

        // When the finder's integer width-to-height ratio already equals the required ratio
        // truncated to an integer, zero insets are returned.
        if (finderAspectRatio != requiredAspectRatio.toInt()) {

            // Height 100 at zoom 2 gives 200, and a ratio of 6.0 gives width 1200. If the
            // container is only 1000 wide, the width becomes 1000 and the height round(1000 / 6.0)
            // = 167.
            var targetHeight = (actualFixedFinderHeight * zoomLevel).toInt()
            var targetWidth = (targetHeight * requiredAspectRatio).toInt()

            if (containerWidth < targetWidth) {
                targetWidth = containerWidth
                targetHeight = (containerWidth / requiredAspectRatio).roundToInt()
            }

            // The same margin is used for top and bottom, and for left and right, which keeps the
            // finder centered. Each side adds the finder inset plus the larger of the preview
            // margin and that side's safe-area inset.
            val yWallpaperTopPadding = (containerHeight - targetHeight) / 2
            val finalTopPadding = finderInsets.top + yWallpaperTopPadding +
                    max(yPreviewFrameTopPadding, safeAreaInsets.top)
            val finalBottomPadding = finderInsets.bottom + yWallpaperTopPadding +
                    max(yPreviewFrameTopPadding, safeAreaInsets.bottom)

            val xWallpaperLeftPadding = (containerWidth - targetWidth) / 2
            val finalLeftPadding = finderInsets.left + xWallpaperLeftPadding +
                    max(xPreviewFrameLeftPadding, safeAreaInsets.left)
            val finalRightPadding = finderInsets.right + xWallpaperLeftPadding +
                    max(xPreviewFrameLeftPadding, safeAreaInsets.right)

            insets = Insets.of(
                finalLeftPadding,
                finalTopPadding,
                finalRightPadding,
                finalBottomPadding
            )
        }

        return insets
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Assumes the parent is a ViewGroup; every direct child, this view included, is registered
        // if it implements UiZoomDelegate.
        val parentView = parent as ViewGroup
        val childCount = parentView.childCount;
        for (i in 0 until childCount) {
            val child = parentView.getChildAt(i)
            if (child is UiZoomDelegate) {
                addCameraZoomDelegate(child)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing drops references to the siblings; a later attach registers them again.
        cameraZoomDelegates.clear()
    }

    override fun calculateFinderViewSize() {
        val finderInsets = calculateInsets()

        overlayTopPadding = finderInsets.top
        overlayBottomPadding = finderInsets.bottom
        overlayLeftPadding = finderInsets.left
        overlayRightPadding = finderInsets.right
        // Delegates receive the level on every recalculation, after the paddings are updated and
        // before content views are resized and redrawn.
        propagateZoomLevel(zoomLevel)

        resizeContentViews()
        initPaintAndRect()
        invalidate()
    }

    companion object {
        private const val DEFAULT_HEIGHT = 100
        private const val DEFAULT_ASPECT_RATIO = 6.0
    }
}
