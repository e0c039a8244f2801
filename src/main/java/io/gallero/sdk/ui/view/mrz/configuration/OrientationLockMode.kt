package io.gallero.sdk.ui.view.mrz.configuration

import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.MRZCameraView

/**
 * The value under params.key must be a CameraOrientationMode, otherwise the cast throws
 * ClassCastException.
 */
internal class OrientationLockMode(
    private val view: MRZCameraView,
    private val helper: MRZScannerConfigurationHelper,
    private val params: MRZScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        view.setCameraOrientationMode(helper.configuration[params.key] as CameraOrientationMode)
    }
}
