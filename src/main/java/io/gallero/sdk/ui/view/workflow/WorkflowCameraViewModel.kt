/*
 * Runs a multi-step camera scanning workflow. Live detection results are queued through an actor,
 * dropped unless they belong to the current step, validated, and then emitted into frameDataFlow.
 * A pipeline started in init may save the video frame as a page and records the step result in
 * stepsCache. A snapshot goes through pageSnapped, which either detects and stores a picture
 * through helper coroutines or just advances the step. goToNextStepOrShowResult walks
 * workflow.steps in order and, after the last step, finalizes every captured and video-frame page;
 * cancel and error paths delete draft pages through removeDraftPageUseCase instead.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.Rect
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.entity.workflow.ScanBarCodeWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDisabilityCertificateWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanPayFormWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import io.gallero.sdk.util.log.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LoggerFactory
import app.page.Page
import app.page.PageProcessor
import java.util.HashMap

/**
 * Router calls such as navigate are delegated to RouterImpl, so every navigation event emitted
 * here goes through that instance.
 */
class WorkflowCameraViewModel(
    override val workflowScannersFactory: WorkflowScannersFactory,
    internal val saveTakenPictureUseCase: SaveTakenPictureUseCase,
    private val saveCameraFrameUseCase: SaveCameraFrameUseCase,
    private val workflowDetectionUseCase: WorkflowDetectionUseCase,
    private val removeDraftPageUseCase: RemoveDraftPageUseCase,
    private val finalizePagesUseCase: FinalizePagesUseCase,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IWorkflowCameraView.ViewModel, Router by RouterImpl() {

    /**
     * Replaced by setWorkflow; the order of its steps list defines how goToNextStepOrShowResult
     * advances and the order in which pages are finalized.
     */
    internal var workflow = Workflow()
    /**
     * Kept so that a new snapshot cancels the detection and storage still running for the previous
     * one.
     */
    private var saveTakenPictureJob: Job? = null
    /**
     * Shared state for every path here: the current step, the accepted result of each step and the
     * geometry of the last accepted frame of each step.
     */
    internal val stepsCache = WorkflowStepsCache()
    /**
     * When true, onCancelClicked deletes every draft page referenced by cached step results before
     * sending the Cancel event.
     */
    internal var cleanupOnCancel = true
    internal var imageScale = 1f
    internal var documentImageSizeLimit = PageProcessor.Configuration.Size()
    internal val logger: Logger = LoggerFactory.getLogger()

    override val cameraOpened = MutableStateFlow(false)

    override val flash = MutableStateFlow(false)

    override val shutterSoundEnabled = MutableStateFlow(true)

    override val pictureProcessing = MutableStateFlow(false)

    override val ignoreBadAspectRatio = MutableStateFlow(false)

    /**
     * replay = 1 lets a collector that subscribes late get the current step at once, and
     * DROP_OLDEST with no extra buffer makes tryEmit always succeed by replacing the replayed
     * value.
     */
    override val currentStep = MutableSharedFlow<WorkflowStep>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val workflowStepError = MutableSharedFlow<WorkflowStepError>()

    override val errorProcessing = MutableStateFlow(false)

    /**
     * Has no replay and no buffer, so each emit in validateStepResult suspends until the init
     * pipeline receives the frame.
     */
    override val frameDataFlow = MutableSharedFlow<WorkflowFrameHandler.DetectedFrameData>()

    override val beepFlow = MutableSharedFlow<Unit>()

    /**
     * Handles detection results one at a time in the order they were sent; a frame whose step is
     * no longer the current one is dropped, for example a frame detected just before the step
     * advanced.
     */
    private val detectionResultQueue = viewModelScope.actor<WorkflowFrameHandler.DetectedFrameData> {
        for (detectedFrameData in channel) {

            // Every queued frame is expected to carry a workflowStepResult; its step is compared
            // by equality with the cached current step.
            val detectedFrameStep = detectedFrameData.workflowStepResult!!.step
            if (stepsCache.currentStep == detectedFrameStep) {
                validateStepResult(detectedFrameData)
            }
        }
    }

    init {
        // Persist the results of validated frames
        frameDataFlow
            .flatMapLatest { newFrame ->
                val workflowStepResult = newFrame.workflowStepResult!!
                val frameDataStep = workflowStepResult.step

                if (frameDataStep.wantsVideoFramePage) {
                    // The whole chain runs on the background dispatcher because of flowOn below,
                    // so the cache is read on the main dispatcher.
                    val videoFramePage = withContext(dispatchersProvider.main) {
                        stepsCache.stepResults[frameDataStep]?.videoFramePage
                    }

                    // The video frame is saved right away only when no picture is going to be taken
                    if (videoFramePage == null && frameDataStep.wantsCapturedPage == false) {
                        // The saved page is passed on so that saveDetectionResult attaches it to
                        // the step result after merging.
                        saveCameraFrame(newFrame).flatMapLatest {
                            saveDetectionResult(
                                frameDataStep,
                                newFrame,
                                it
                            )
                        }
                    } else {
                        // Either the step already holds a video frame page or a picture is still
                        // to be taken, so no frame is saved here.
                        saveDetectionResult(frameDataStep, newFrame, null)
                    }
                } else {
                    saveDetectionResult(frameDataStep, newFrame, null)
                }
            }
            .flowOn(dispatchersProvider.background)
            .catch {
                restartCurrentStep()
                logger.logException(it)
            }
            .launchIn(viewModelScope)

        // Each beep becomes a PlayBeep navigation event for the view to handle.
        beepFlow
            .onEach { navigate(WorkflowScannerNavigationEvent.PlayBeep) }
            .launchIn(viewModelScope)
    }

    override fun onNewDetectionResult(detectedFrameData: WorkflowFrameHandler.DetectedFrameData) {
        // Each result is sent from its own coroutine, so the caller never waits on the actor.
        viewModelScope.launch {
            detectionResultQueue.send(detectedFrameData)
        }
    }

    override fun onCancelClicked() {
        viewModelScope.launch {

            if (cleanupOnCancel) {

                // removeCachedPages starts its own coroutine, so the deletion may still be running
                // when the Cancel event is sent.
                removeCachedPages()
            }

            val result = CommonNavigationEvent.Cancel
            navigate(result)
        }
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch {

            navigate(CommonNavigationEvent.InvalidLicense)
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onCameraOpened() {
        // Clears the processing flag that storePageInDraftRepository sets while a picture is being
        // handled.
        pictureProcessing.value = false
    }

    fun pause() {
        cameraOpened.value = false
    }

    override fun onErrorDialogClosed() {
        errorProcessing.value = false
    }

    override fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        // A snapshot is stored only if the current step wants a captured page; otherwise,
        // including when no step is set, it only advances the workflow.
        val currentStep = stepsCache.currentStep
        if (currentStep != null && currentStep.wantsCapturedPage) {
            storePageInDraftRepository(image, captureInfo)
        } else {
            goToNextStepOrShowResult()
        }
    }

    override fun setWorkflow(workflow: Workflow) {
        this.workflow = workflow
        // An existing current step is kept, so a repeated call does not reset progress; on the
        // first call first() throws if the workflow has no steps.
        stepsCache.currentStep = stepsCache.currentStep ?: workflow.steps.first()

        viewModelScope.launch {
            currentStep.emit(stepsCache.currentStep!!)
        }
    }

    fun setCleanupOnCancel(cleanupOnCancel: Boolean) {
        this.cleanupOnCancel = cleanupOnCancel
    }

    fun setShutterSoundEnabled(enabled: Boolean) {
        shutterSoundEnabled.value = enabled
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    override fun setIgnoreBadAspectRatio(ignore: Boolean) {
        ignoreBadAspectRatio.value = ignore
    }


    fun setImageScale(imageScale: Float) {
        this.imageScale = imageScale
    }

    fun setDocumentImageSizeLimit(documentImageSizeLimit: PageProcessor.Configuration.Size) {
        this.documentImageSizeLimit = documentImageSizeLimit
    }

    private fun saveCameraFrame(detectedFrameData: WorkflowFrameHandler.DetectedFrameData): Flow<Page?> {
        return saveCameraFrameUseCase.saveCameraFrame(
            detectedFrameData.frame,
            detectedFrameData.frameOrientation,
            detectedFrameData.frameWidth,
            detectedFrameData.frameHeight,
            imageScale,
            detectedFrameData.workflowStepResult!!.step.requiredAspectRatios,
            detectedFrameData.rectOfInterest ?: RectF(0f, 0f, 1f, 1f),
            documentImageSizeLimit
        )
    }

    internal fun saveDetectionResult(
        step: WorkflowStep,
        frameData: WorkflowFrameHandler.DetectedFrameData,
        videoFramePage: Page? = null
    ): Flow<Unit> {
        return flow {

            // Frame geometry is stored first so that calculateFinderRectF can use it for a picture
            // taken later.
            stepsCache.stepFrameData[step] = StepFrameData(frameData)

            var cachedStepResult = stepsCache.stepResults[step]

            // Beep only for the first result of a step
            if (cachedStepResult == null && isBeepableStep(step)) {
                beepFlow.emit(Unit)
            }
            // With an earlier result, its captured and video pages are copied onto the new result,
            // which then replaces it; otherwise the new result is stored as is. Example: the
            // cached result holds page P and frame result R arrives, so R.capturedPage becomes P
            // and stepResults[step] becomes R.
            stepsCache.stepResults[step] = cachedStepResult
                ?.also {
                    frameData.workflowStepResult!!.capturedPage =
                        it.capturedPage
                    frameData.workflowStepResult!!.videoFramePage =
                        it.videoFramePage
                }
                ?.let { frameData.workflowStepResult ?: frameData.workflowStepResult!! }
                ?: frameData.workflowStepResult!!

            // Applied after the merge so that a freshly saved video page overrides any page copied
            // from the earlier result.
            if (videoFramePage != null) {
                stepsCache.stepResults[step]!!.videoFramePage = videoFramePage
            }

            // Only take the next step if we do not need a picture
            if (step.wantsCapturedPage == false) {
                // Runs on the main dispatcher because of the flowOn below.
                goToNextStepOrShowResult()
            }

            emit(Unit)
        }.flowOn(dispatchersProvider.main)
    }

    /**
     * Only steps without a picture and of these four scan types beep, and saveDetectionResult
     * beeps only when the step has no cached result yet.
     */
    private fun isBeepableStep(detectedFrameStep: WorkflowStep) =
        !detectedFrameStep.wantsCapturedPage
                && (detectedFrameStep is ScanMachineReadableZoneWorkflowStep
                || detectedFrameStep is ScanPayFormWorkflowStep
                || detectedFrameStep is ScanDisabilityCertificateWorkflowStep
                || detectedFrameStep is ScanBarCodeWorkflowStep)

    /**
     * Converts the finder rectangle from frame pixels to 0..1 fractions, or returns null without
     * frame data or a finder rect. Example: a 1920x1080 frame at orientation 90 with finder left
     * 108 and top 192 gives 108/1080 = 0.1 and 192/1920 = 0.1.
     */
    private fun calculateFinderRectF(): RectF? {
        return stepsCache.currentStepFrameData?.run {
            finderRect?.let { finderRect ->
                val width: Int = frameWidth
                val height: Int = frameHeight

                // Width and height swap places for rotated frames
                if (frameOrientation % 180 != 0) {
                    RectF(
                        finderRect.left / height.toFloat(), finderRect.top / width.toFloat(),
                        finderRect.right / height.toFloat(), finderRect.bottom / width.toFloat()
                    )
                } else {
                    RectF(
                        finderRect.left / width.toFloat(), finderRect.top / height.toFloat(),
                        finderRect.right / width.toFloat(), finderRect.bottom / height.toFloat()
                    )
                }
            }
        }
    }

    private fun storePageInDraftRepository(image: ByteArray, captureInfo: CaptureInfo) {
        // Cancel the previous taken picture
        saveTakenPictureJob?.cancel()

        saveTakenPictureJob = viewModelScope.launch {

            // Set before the pipeline starts; detection or a cached result feeds
            // StorePageCoroutine, failures go to StorePageErrorCoroutine and emitted values to
            // StoredPageCollector.
            pictureProcessing.value = true
            detectOrSkip(image, captureInfo)
                .flowOn(dispatchersProvider.background)
                .flatMapLatest { StorePageCoroutine(this@WorkflowCameraViewModel, image, captureInfo)(it).flowOn(dispatchersProvider.background) }
                .catch { StorePageErrorCoroutine(this@WorkflowCameraViewModel)(it) }
                .collect(StoredPageCollector(this@WorkflowCameraViewModel))
        }
    }

    /**
     * Runs detection on the image only for a step that wants a captured page; otherwise it emits
     * the step's cached result, which may be null.
     */
    private fun detectOrSkip(
        image: ByteArray,
        captureInfo: CaptureInfo
    ): Flow<WorkflowStepResult?> {
        return if (stepsCache.currentStep!!.wantsCapturedPage) {
            workflowDetectionUseCase.detect(
                stepsCache.currentStep!!,
                image,
                captureInfo,
                calculateFinderRectF()
            )
        } else flowOf(stepsCache.currentStepResult)
    }

    /**
     * Document page steps pass with detection status OK; other steps that want a picture also need
     * OK, and steps without a picture pass only when their validation returns null, whatever the
     * detection status.
     */
    private suspend fun validateStepResult(detectedFrameData: WorkflowFrameHandler.DetectedFrameData) {
        if (detectedFrameData.workflowStepResult!!.step is ScanDocumentPageWorkflowStep) {

            if (detectedFrameData.detectionStatus == DetectionStatus.OK) {
                frameDataFlow.emit(detectedFrameData)
            }
        } else {

            if (detectedFrameData.workflowStepResult!!.step.wantsCapturedPage
                && detectedFrameData.detectionStatus == DetectionStatus.OK
            ) {
                frameDataFlow.emit(detectedFrameData)
            }

            // Steps without a captured page pass only when their validation reports no error
            if (detectedFrameData.workflowStepResult!!.step.wantsCapturedPage == false) {

                val validationError = detectedFrameData.workflowStepResult!!.step
                    .workflowStepValidation
                    .invoke(detectedFrameData.workflowStepResult!!)
                if (validationError == null) {
                    frameDataFlow.emit(detectedFrameData)
                }
            }
        }
    }

    internal fun goToNextStepOrShowResult() {
        // indexOf gives -1 when the current step is not in the list, which makes the first step
        // current. Example: with three steps, index 1 moves on to index 2, and index 2 equals
        // lastIndex and finalizes.
        workflow.steps.indexOf(stepsCache.currentStep).let {
            if (it != workflow.steps.lastIndex) {
                stepsCache.currentStep = workflow.steps[it + 1]
                viewModelScope.launch {
                    currentStep.emit(stepsCache.currentStep!!)
                }
            } else finalizePagesAndShowResult()
        }
    }

    private fun finalizePagesAndShowResult() {
        // Pages follow the order of the workflow steps, with the captured page before the video
        // frame page in each step; steps without a result add nothing.
        val workflowStepResults = workflow.steps.mapNotNull {
            stepsCache.stepResults[it]
        }

        val pages = mutableListOf<Page>()

        workflowStepResults.forEach {
            it.capturedPage?.let { capturedPage -> pages.add(capturedPage) }
            it.videoFramePage?.let { videoFramePage -> pages.add(videoFramePage) }
        }

        viewModelScope.launch {
            finalizePagesUseCase.finalizePages(pages)
                .catch { logger.logException(it) }
                .flowOn(dispatchersProvider.background)
                .collect(FinishWorkflowCollector(this@WorkflowCameraViewModel))
        }

    }

    /**
     * Results and frame data are keyed by WorkflowStep, so lookups rely on that type's equals and
     * hashCode.
     */
    internal data class WorkflowStepsCache(
        var currentStep: WorkflowStep? = null,
        val stepResults: HashMap<WorkflowStep, WorkflowStepResult> = HashMap(),
        val stepFrameData: HashMap<WorkflowStep, StepFrameData> = HashMap()
    ) {
        val currentStepFrameData: StepFrameData?
            get() = stepFrameData[currentStep]

        val currentStepResult: WorkflowStepResult?
            get() = stepResults[currentStep]

    }

    /**
     * Each draft deletion is collected before moving on; the step's result and frame data are then
     * removed and the same step is emitted again.
     */
    internal suspend fun restartCurrentStep() {
        pictureProcessing.value = false

        stepsCache.currentStepResult?.let {
            it.videoFramePage?.let { videoFramePage ->
                removeDraftPageUseCase.removeDraftPage(videoFramePage)
                    .catch { RestartStepErrorCoroutine(this@WorkflowCameraViewModel)(it) }
                    .collect()
            }

            it.capturedPage?.let { page ->
                removeDraftPageUseCase.removeDraftPage(page)
                    .catch { RestartStepErrorCoroutine(this@WorkflowCameraViewModel)(it) }
                    .collect()
            }
        }

        stepsCache.stepResults.remove(stepsCache.currentStep!!)
        stepsCache.stepFrameData.remove(stepsCache.currentStep!!)
        currentStep.tryEmit(stepsCache.currentStep!!)
    }

    internal fun removeCachedPages() {
        // Gathers pages from every cached step, not just the current one, and deletes them in one
        // call.
        val pages = mutableListOf<Page>()
        for (step in stepsCache.stepResults.entries) {

            step.value.capturedPage?.let { capturedPage -> pages.add(capturedPage) }
            step.value.videoFramePage?.let { videoFramePage -> pages.add(videoFramePage) }
        }

        viewModelScope.launch {
            removeDraftPageUseCase.removeDraftPages(pages)
                .catch { RemoveCachedPagesErrorCoroutine(this@WorkflowCameraViewModel)(it) }
                .collect()
        }
    }

    /**
     * Lets the error flag clear on its own after ERROR_PROCESSING_DELAY_IN_MS, even if
     * onErrorDialogClosed is never called.
     */
    internal fun disableErrorProcessingWithDelay() {
        // Allows error processing again after a fixed delay
        viewModelScope.launch {
            delay(ERROR_PROCESSING_DELAY_IN_MS)
            errorProcessing.value = false
        }
    }

    companion object {
        /**
         * The time in milliseconds between dialog processing stops and it is allowed again
         */
        const val ERROR_PROCESSING_DELAY_IN_MS: Long = 2_000
    }

    /**
     * Keeps only the orientation, size and rectangles of a frame, which is all
     * calculateFinderRectF needs, and none of the frame's image data.
     */
    internal data class StepFrameData(
        val frameOrientation: Int = 0,
        val frameWidth: Int = 0,
        val frameHeight: Int = 0,
        val finderRect: Rect? = null,
        val rectOfInterest: RectF? = null
    ) {
        constructor(detectedFrameData: WorkflowFrameHandler.DetectedFrameData) : this(
            detectedFrameData.frameOrientation,
            detectedFrameData.frameWidth,
            detectedFrameData.frameHeight,
            detectedFrameData.finderRect,
            detectedFrameData.rectOfInterest
        )
    }
}
