/*
 * Holds the camera screen's state as state flows and turns recognizer results into navigation
 * events. On construction it reads the step list from the shared session; if that fails, steps
 * stays empty and currentStep stays unset, which isInitialized reports. A validated, non-blank
 * recognition freezes frames and emits a step-scanned event for the last step; a failure emits
 * InvalidLicense. Events pass through a RouterImpl whose navEvents flow the view collects, and
 * clearing the view model clears the session.
 */
package io.gallero.sdk.ui.view.generictext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerSession
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import io.gallero.textrecognition.GenericTextRecognitionResult
import io.gallero.textrecognition.GenericTextRecognizer
import io.gallero.sdk.camera.ContourResult
class TextDataScannerCameraViewModel(
    override val scanner: GenericTextRecognizer,
) : ViewModel(), ITextDataCameraView.ViewModel, Router {

    override val cameraOpened: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val stopNewFrames: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val flash: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Assigned only in init; reading it after a failed session read throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var currentStep: MutableStateFlow<TextDataScannerStep>

    private val routerImpl = RouterImpl()

    internal var steps: List<TextDataScannerStep> = emptyList()

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun genericTextScanned(result: ContourResult<GenericTextRecognitionResult, LicenseException>) {
        // Each result is handled in its own coroutine on viewModelScope, so handling stops once
        // the view model is cleared.
        viewModelScope.launch {
            when (result) {
                is ContourResult.DetectionSuccess -> result.value?.let { detectedResult ->
                    if (detectedResult.validationSuccessful && detectedResult.rawText.isNotBlank()) {
                        // Freeze scanning while the scanned step is handed over
                        stopNewFrames.value = true
                        // The result is tagged with the last step; newIntent seeds exactly one
                        // step, so that is the step it uses.
                        val currentStep = steps.last()
                        val stepResult = TextDataScannerStepResult(
                            currentStep.stepTag,
                            detectedResult.rawText,
                            detectedResult.confidenceValue
                        )
                        navigate(TextDataScannerNavigationEvent.TextDataScannerStepScanned(stepResult))
                    }
                }

                is ContourResult.Failure -> {
                    // A failure resumes frames before reporting the license problem.
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override val navEvents: Flow<Event>
        get() = routerImpl.navEvents

    override suspend fun <T : Event> navigate(event: T) = routerImpl.navigate(event)

    override fun onCancelClicked() {
        viewModelScope.launch { performCancel() }
    }

    override fun onCleared() {
        // Clearing the shared session keeps a later screen from picking up these steps.
        TextDataScannerSession.clearSession()
        steps = emptyList()
        super.onCleared()
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    fun pause() {
        cameraOpened.value = false
    }

    internal fun isInitialized(): Boolean {
        // False when the session read failed or after onCleared.
        return steps.isNotEmpty()
    }

    /**
     * Kept below the steps declaration because initializers run in textual order; placed above it,
     * the emptyList() initializer would overwrite the loaded steps.
     */
    init {
        try {
            steps = TextDataScannerSession.getSession()
            currentStep = MutableStateFlow(steps.last())
        } catch (e: Throwable) {
            steps = emptyList()
        }
    }
}
