/*
 * Drives a document-scanner camera screen. It holds the screen's settings and state as flows and
 * turns each snapped image into a saved draft page, applying a filter when one is selected. Each
 * page is appended to snappedPages, and the view model then either waits for more pages or
 * finalizes the set and closes the screen. Finalizing runs finalizePagesUseCase and navigates
 * CloseSnapping, but on failure it deletes the drafts and navigates Cancel. Plain setters change
 * values that the next save reads, while the two score setters check their value and pass it on to
 * the scanner.
 */
package io.gallero.sdk.ui.view.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.util.log.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import logging.LoggerFactory
import app.page.Page
import app.page.PageProcessor

class DocumentScannerCameraViewModel(
    override val scanner: ContourDetector,
    private val saveTakenPictureUseCase: SaveTakenPictureUseCase,
    internal val filterDraftDocumentPageUseCase: FilterDraftDocumentPageUseCase,
    internal val removeDraftPageUseCase: RemoveDraftPageUseCase,
    private val finalizePagesUseCase: FinalizePagesUseCase,
    private val dispatchersProvider: IDispatchersProvider,
) : ViewModel(), ICameraView.ViewModel, Router by RouterImpl() {

    override var hardwareButtonKeyCode: Int? = null

    /**
     * Read only when a picture is saved, so a new scale affects later snaps and not pages already
     * stored.
     */
    private var imageScale: Float = 1.0f
    fun setImageScale(scale: Float) {
        imageScale = scale
    }

    private var documentImageSizeLimit: PageProcessor.Configuration.Size =
        PageProcessor.Configuration.createDefault().documentImageSizeLimit
    fun setDocumentImageSizeLimit(sizeLimit: PageProcessor.Configuration.Size) {
        documentImageSizeLimit = sizeLimit
    }

    private var maxNumberOfPages: Int? = null
    fun setMaxNumberOfPages(numberOfPages: Int) {
        maxNumberOfPages = numberOfPages
    }

    override var shutterButtonHidden: Boolean = false

    /**
     * Tracks the save in progress, so that a newer snap can cancel it and only the latest snap's
     * page is added.
     */
    private var saveTakenPictureJob: Job? = null

    internal val logger: Logger = LoggerFactory.getLogger()

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val snappedPages = MutableStateFlow<List<Page>>(listOf())
    override val autoSnapping = MutableStateFlow(true)
    override val detectionStatus = MutableSharedFlow<DetectionStatus>()
    override val forceUserGuidance = MutableStateFlow(false)
    override val shutterSoundEnabled = MutableStateFlow(true)
    override val pictureProcessing = MutableStateFlow(false)
    override val multiPage = MutableStateFlow(false)
    override val ignoreBadAspectRatio = MutableStateFlow(false)
    /**
     * Starts eagerly at 0 and follows the list size; after two successful snaps it holds 2.
     */
    override val snappedPagesCount = snappedPages.map { it.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    override val imageFilterType = MutableStateFlow(ImageFilterType.NONE)
    override val autosnapSensitivity = MutableStateFlow<Float?>(null)
    override val snapEvent = MutableSharedFlow<Unit>()
    override val requiredAspectRatio = MutableStateFlow<List<FinderAspectRatio>>(emptyList())

    init {
        // Running the validating setters here pushes the defaults (angle 75, size 80) into the
        // scanner before any custom value is set.
        setAcceptedAngleScore(DEFAULT_ACCEPTED_ANGLE_SCORE)
        setAcceptedSizeScore(DEFAULT_ACCEPTED_SIZE_SCORE)
    }

    internal fun finalizePagesAndClose() {
        viewModelScope.launch {
            val result = finalizePagesUseCase
                .finalizePages(snappedPages.value)
            // The catch below swallows the error, so collect returns normally either way; this
            // flag stops a failed finalize from also navigating CloseSnapping after Cancel.
            var failed = false
            result
                .catch { e ->
                    failed = true
                    logger.logException(e)
                    // Deletes the draft pages before cancelling, so a failed finalize does not
                    // leave them in the draft store.
                    removeDraftPageUseCase.removeDraftPages(snappedPages.value).collect()
                    navigate(CommonNavigationEvent.Cancel)
                }
                .collect()

            // Close the screen once finalizing succeeded (an error already navigated Cancel)
            if (!failed) {
                navigate(DocumentScannerNavigationEvent.CloseSnapping(snappedPages.value, flash.value))
            }
        }
    }

    private fun storePageInDraftRepository(bytes: ByteArray, captureInfo: CaptureInfo) {
        // Cancelling here means an earlier snap still being saved never reaches snappedPages.
        saveTakenPictureJob?.cancel()
        saveTakenPictureJob = viewModelScope.launch {
            val result = saveTakenPictureUseCase
                .saveTakenPicture(
                    bytes,
                    captureInfo,
                    imageScale,
                    documentImageSizeLimit = documentImageSizeLimit,
                )

            // Because of flowOn below, this map, including filtering and the update of
            // snappedPages, runs on the background dispatcher.
            result
                .map { page: Page ->
                    // apply filter if needed
                    val filter = imageFilterType
                        .value
                        .takeIf { it != ImageFilterType.NONE }

                    val finalPage =
                        filter?.let { filterDraftDocumentPageUseCase.applyFilter(page, it) } ?: page

                    // Appending before the page-limit check makes the check count the page just
                    // added.
                    snappedPages.value += finalPage

                    when {
                        // Stays on the camera only in multi-page mode below the limit, and a null
                        // limit means no limit; with a limit of 3, the third page gives size 3,
                        // which is not below 3, so the pages are finalized. In single-page mode
                        // the first page always finalizes.
                        multiPage.value && (maxNumberOfPages == null || snappedPages.value.size < maxNumberOfPages!!) -> {
                            pictureProcessing.value = false
                        }

                        else -> {
                            // pictureProcessing is left true while finalizing and closing.
                            finalizePagesAndClose()
                        }
                    }
                }
                .flowOn(dispatchersProvider.background)
                .catch { e ->
                    pictureProcessing.value = false
                    logger.logException(e)
                }
                .collect()
        }
    }

    override fun onAutoSnappingClicked() {
        autoSnapping.value = !autoSnapping.value
    }

    override fun onCameraOpened() {
        pictureProcessing.value = false
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            removeDraftPageUseCase.removeDraftPages(snappedPages.value).collect()
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onFinishCurrentState() {
        finalizePagesAndClose()
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.InvalidLicense)
        }
    }

    override fun onMultiPageClicked() {
        multiPage.value = !multiPage.value
    }

    override fun onSavePagesClicked() {
        finalizePagesAndClose()
    }

    override fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        // Set before saving starts; it is cleared by a multi-page success, by a save error or by
        // onCameraOpened.
        pictureProcessing.value = true
        storePageInDraftRepository(image, captureInfo)
    }

    override fun updateDetectionStatus(status: DetectionStatus) {
        // detectionStatus has no replay, so a status emitted while nothing collects it is lost.
        viewModelScope.launch {
            detectionStatus.emit(status)
        }
    }

    override fun setIgnoreBadAspectRatio(enabled: Boolean) {
        ignoreBadAspectRatio.value = enabled
    }

    fun setAutoSnappingEnabled(enabled: Boolean) {
        autoSnapping.value = enabled
    }

    fun setAutosnappingSensitivity(sensitivity: Float) {
        autosnapSensitivity.value = sensitivity
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun setForceUserGuidance(enabled: Boolean) {
        forceUserGuidance.value = enabled
    }

    fun setImageFilterType(imageFilterType: ImageFilterType) {
        this.imageFilterType.value = imageFilterType
    }

    fun setMultiPageEnabled(enabled: Boolean) {
        multiPage.value = enabled
    }

    fun setShutterSoundEnabled(enabled: Boolean) {
        shutterSoundEnabled.value = enabled
    }

    fun onKeyEvent(keyCode: Int): Boolean {
        // A null hardwareButtonKeyCode turns the hardware trigger off; returning true marks the
        // key event as handled after a snap is requested through snapEvent.
        if (hardwareButtonKeyCode != null && keyCode == hardwareButtonKeyCode) {
            viewModelScope.launch {
                snapEvent.emit(Unit)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Only marks the camera as closed; drafts, pages and the running save are left untouched.
     */
    fun pause() {
        cameraOpened.value = false
    }

    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        // The range is 0 to 100 inclusive: 100.0 passes, while 100.1 or -0.5 throws before the
        // scanner is changed.
        if (acceptedAngleScore < 0 || acceptedAngleScore > 100) {
            throw IllegalArgumentException("Invalid acceptedAngleScore value.")
        }
        scanner.setAcceptedAngleScore(acceptedAngleScore)
    }

    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        // Same inclusive 0 to 100 check as the angle score; an invalid value leaves the scanner's
        // current size score in place.
        if (acceptedSizeScore < 0 || acceptedSizeScore > 100) {
            throw IllegalArgumentException("Invalid acceptedSizeScore value.")
        }
        scanner.setAcceptedSizeScore(acceptedSizeScore)
    }

    companion object {
        const val DEFAULT_ACCEPTED_ANGLE_SCORE = 75.0
        const val DEFAULT_ACCEPTED_SIZE_SCORE = 80.0
    }
}
