package io.gallero.sdk.ui.camera

/** A view beside the zoom finder that follows its zoom level (1 to 10). */
interface UiZoomDelegate {
    fun setUiZoomLevel(level: Float)
}
