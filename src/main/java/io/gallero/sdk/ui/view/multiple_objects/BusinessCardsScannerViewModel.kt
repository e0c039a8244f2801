/*
 * Drives the multiple objects camera screen: it holds the observable UI state, runs detection and
 * saving on each snapped image, and turns the outcome into navigation events published through an
 * internal router. Snapped pages accumulate across captures. In batch mode, capture continues
 * until the configured maximum is reached; otherwise the first result ends the session with a
 * SaveAndFinish event. The cancel and save buttons send their events directly.
 */
package io.gallero.sdk.ui.view.multiple_objects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.page.Page

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import io.gallero.sdk.util.log.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import logging.LoggerFactory

import io.gallero.sdk.camera.CaptureInfo
class BusinessCardsScannerViewModel(
    override val scanner: MultipleObjectsDetector,
    private val detectSaveUseCase: DetectSaveMultipleObjectsUseCase,
) : ViewModel(), IMultipleObjectsCameraView.ViewModel, Router {
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val batch = MutableStateFlow(false)
    override val pictureProcessing = MutableStateFlow(false)
    override val snappedObjectsCount = MutableStateFlow(0)
    override var shutterSoundEnabled: Boolean = true

    /**
     * Null means no limit; it is set through setMaxScannedObjects.
     */
    internal var maxNumberOfScannedObjectsConfiguration: Int? = null

    private val router = RouterImpl()
    private val logger: Logger by lazy { LoggerFactory.getLogger() }
    /**
     * Grows across captures and is never cleared here; its size feeds snappedObjectsCount.
     */
    private val snappedObjects = mutableListOf<Page>()
    /**
     * Kept so that a new capture cancels the previous detect-and-save flow before it starts its
     * own.
     */
    private var savingJob: Job? = null

    /**
     * Exposes the router's event stream so the view can observe navigation.
     */
    override val navEvents get() = router.navEvents

    override fun setMultipleObjectsDetectorParams(params: MultipleObjectsDetector.Params) {
        scanner.setParams(params)
    }

    override fun imageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        viewModelScope.launch {
            pictureProcessing.value = true

            savingJob?.cancel()
            savingJob = detectSaveUseCase.detectAndSave(image, captureInfo)
                .onEach { snapped ->
                    snappedObjects.addAll(snapped.orEmpty())

                    // Without a configured maximum, batch scanning may always continue
                    val canContinue = maxNumberOfScannedObjectsConfiguration
                        ?.let { snappedObjects.size < it } ?: true
                    // Example: with batch on and a maximum of 5, a capture that brings the list to
                    // 3 re-enables capture and shows 3, while one that brings it to 5 saves and
                    // exits. With batch off, any result exits.
                    if (batch.value && canContinue) {
                        pictureProcessing.value = false
                        snappedObjectsCount.value = snappedObjects.size
                    } else {
                        saveAndExit()
                    }
                }
                .catch { throwable ->
                    pictureProcessing.value = false
                    // An error only resets the processing flag and is logged; the pages collected
                    // so far stay.
                    logger.logException(throwable)
                }
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
        }
    }

    override suspend fun <T: Event> navigate(event: T) {
        router.navigate(event)
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onBatchModeClicked() {
        batch.value = !batch.value
    }

    override fun onSaveClicked() {
        viewModelScope.launch {
            saveAndExit()
        }
    }

    private suspend fun performCancel() {
        val event = CommonNavigationEvent.Cancel
        navigate(event)
    }

    /**
     * Reached from the save button and from imageSnapped when batch scanning stops.
     */
    private suspend fun saveAndExit() {
        val event = BusinessCardsScannerNavigationEvent.SaveAndFinish(
            snappedObjects = snappedObjects
        )
        navigate(event)
    }

    /**
     * These setters let the host apply initial configuration to the same state that the buttons
     * toggle.
     */
    fun setBatchEnabled(enabled: Boolean) {
        batch.value = enabled
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun setMaxScannedObjects(maxObjects: Int) {
        maxNumberOfScannedObjectsConfiguration = maxObjects
    }

}
