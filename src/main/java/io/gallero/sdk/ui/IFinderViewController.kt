package io.gallero.sdk.ui

import io.gallero.sdk.ui.camera.FinderAspectRatio

/**
 * Controls a camera screen's finder: the rectangle the user aims at the document or code. Insets
 * left null keep their current value.
 */
interface IFinderViewController {
    fun setSafeAreaInset(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null)
    fun setFinderInset(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null)
    fun setRequiredAspectRatios(requiredAspectRatios: List<FinderAspectRatio>)
    fun setStrokeWidth(strokeWidth: Int)
    fun setStrokeColor(strokeColor: Int)
    fun setOverlayColor(overlayColor: Int)
}
