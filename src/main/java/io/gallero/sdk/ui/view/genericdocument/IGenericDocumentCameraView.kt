package io.gallero.sdk.ui.view.genericdocument

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow
import genericdocument.GenericDocumentRecognitionResult
import genericdocument.GenericDocumentRecognizer

/**
 * Interface contract for the generic document camera view.
 */
interface IGenericDocumentCameraView {

    /**
     * Interface contract to connect view model with the UI.
     */
    interface ViewModel {
        val scanner: GenericDocumentRecognizer

        /**
         * As StateFlows, these always hold a current value, so a view attached late can read the
         * latest state at once.
         */
        val cameraOpened: StateFlow<Boolean>

        val stopNewFrames: StateFlow<Boolean>

        val flash: StateFlow<Boolean>

        val scanningStep: StateFlow<DocumentRecognitionStep>

        fun onFlashClicked()

        fun onCancelClicked()

        fun setSharpnessAcceptanceFactor(sharpnessAcceptanceFactor: Float)

        fun onActivateCameraPermission()

        /**
         * Receives each frame's ContourResult, which is typed over a recognition result and a
         * LicenseException.
         */
        fun documentScanned(scanningResult: ContourResult<GenericDocumentRecognitionResult, LicenseException>)

        /**
         * Takes RootDocumentType values, the same type that DocumentPackRegistry groups into
         * packs.
         */
        fun setAcceptedDocumentTypes(types: List<RootDocumentType>)
    }

    /**
     * Sets the [ViewModel] so it can be observed by lifecycle events.
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * Attaches implementation of [IPermissionViewModel] to the view to observe
     * permissions statuses.
     */
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    /**
     * Set camera module to the view.
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Set orientation mode for the view. [CameraOrientationMode] for more details.
     */
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
}
