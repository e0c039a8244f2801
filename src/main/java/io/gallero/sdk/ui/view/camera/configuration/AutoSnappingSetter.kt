/*
 * Copies the auto-snapping flag from the helper's configuration into the camera view model
 * whenever this setter is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class AutoSnappingSetter(
    private val model: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * The argument is ignored; a null or non-Boolean entry under params.key makes the cast throw.
     */
    override fun invoke(p1: Any) {
        model.setAutoSnappingEnabled(helper.configuration[params.key] as Boolean)
    }
}
