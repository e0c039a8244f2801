/*
 * Replaces the finder overlay's sizing with a single required aspect ratio read from the map's
 * FINDER_ASPECT_RATIO entry, so it needs no params field and ignores invoke's argument.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.mrz.MRZCameraView

internal class FinderAspectRatioUpdater(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.cameraBinding.finderOverlay.setFixedFinderWidth(0)
        view.cameraBinding.finderOverlay.setFixedFinderHeight(0)
        // The list always holds exactly one ratio; a missing key or a value of another type makes
        // this cast throw.
        view.cameraBinding.finderOverlay.setRequiredAspectRatios(
            listOf(
                helper.configuration[MRZScannerConfigurationParams.FINDER_ASPECT_RATIO.key] as FinderAspectRatio
            )
        )
    }
}
