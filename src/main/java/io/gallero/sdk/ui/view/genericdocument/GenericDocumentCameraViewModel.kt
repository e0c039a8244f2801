/*
 * View model behind the generic document camera. Recognized frames are pushed into the shared
 * scanning session; the session's published results set the current step, and its paused state
 * tells the view to stop sending frames. Flash and camera-opened are plain state flows that the
 * view reads and the activity writes. Cancel, a license failure and the permission settings
 * request go out as navigation events through the router, each from a coroutine in the view model
 * scope. Scanner settings are written straight to the recognizer.
 */
package io.gallero.sdk.ui.view.genericdocument

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import genericdocument.GenericDocumentRecognitionResult
import genericdocument.GenericDocumentRecognizer
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.base.PermissionEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** View model of the generic document camera: frames go to the scanning session; new frames stop while the details are open. */
class GenericDocumentCameraViewModel(
    private val scanningSession: GenericDocumentScanningSession,
    override val scanner: GenericDocumentRecognizer
) : ViewModel(), IGenericDocumentCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(false)
    /**
     * Taken from the session rather than kept here, so pausing the scan in the session also stops
     * frames from reaching this view model.
     */
    override val stopNewFrames: StateFlow<Boolean> = scanningSession.observeScanningPausedState()
    override val flash = MutableStateFlow(false)
    /**
     * Stays NOT_READY until the session's results flow first emits.
     */
    override val scanningStep = MutableStateFlow(DocumentRecognitionStep.NOT_READY)

    init {
        // Collection runs for as long as viewModelScope does, so the step keeps updating while the
        // activity is stopped but not yet destroyed.
        scanningSession.observeDocumentRecognitionResults()
            .onEach { scanningStep.value = it.step }
            .launchIn(viewModelScope)
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun pause() {
        cameraOpened.value = false
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onCancelClicked() {
        // navigate runs in a coroutine in viewModelScope; the activity's shared handler then
        // finishes the screen.
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun setSharpnessAcceptanceFactor(sharpnessAcceptanceFactor: Float) {
        scanner.sharpnessScore = sharpnessAcceptanceFactor
    }

    override fun onActivateCameraPermission() {
        viewModelScope.launch { navigate(PermissionEvents.ShowCameraPermissionSetting) }
    }

    override fun documentScanned(scanningResult: ContourResult<GenericDocumentRecognitionResult, LicenseException>) {
        // A successful detection feeds the session. A failure, which carries a LicenseException,
        // ends the screen through the invalid license event.
        when (scanningResult) {
            is ContourResult.DetectionSuccess -> scanningSession.pushNewDocumentRecognitionResult(scanningResult.value)
            is ContourResult.Failure -> viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
        }
    }

    override fun setAcceptedDocumentTypes(types: List<RootDocumentType>) {
        scanner.acceptedDocumentTypes = types
    }
}
