/*
 * Runs the current workflow step's scanner on each camera preview frame and passes the outcome to
 * every registered result handler. handleFrame needs handling to be enabled, a step to be set and
 * the licence to cover that step's feature. A failed licence check becomes a Failure result;
 * otherwise detect builds DetectedFrameData from the scanner result and the frame's metadata and
 * wraps it in DetectionSuccess. workflowScannersFactory is lateinit and must be assigned before a
 * frame arrives with a step set.
 */
package io.gallero.sdk.ui.view.workflow.camera

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.LicenseException
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.entity.workflow.ContourDetectorWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.PayFormWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.ScanBarCodeWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDisabilityCertificateWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanPayFormWorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.util.log.Logger
import java.io.IOException
import license.LicenseFeature
import logging.LoggerFactory

open class WorkflowFrameHandler constructor(context: Context) : FrameHandler {


    fun interface ResultHandler: io.gallero.sdk.camera.ResultHandler<DetectedFrameData, LicenseException> {
        override fun handle(result: ContourResult<@JvmWildcard DetectedFrameData, @JvmWildcard LicenseException>): Boolean
    }

    abstract class WorkflowResultHandler: ResultHandler

    protected val galleroSDK = GalleRoSdk(context)
    /**
     * The set is insertion-ordered: handlers are notified in the order they were registered, and
     * adding the same instance twice has no effect.
     */
    private val handlers = LinkedHashSet<ResultHandler>()
    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * When false, handleFrame returns false before any licence check or scan.
     */
    var isEnabled = true
    lateinit var workflowScannersFactory: WorkflowScannersFactory
    var workflowStep: WorkflowStep? = null

    /**
     * The defaults describe an empty detection. frame is filled only for steps that want a video
     * frame page and stays empty otherwise.
     */
    data class DetectedFrameData (
        val detectionStatus: DetectionStatus = DetectionStatus.ERROR_NOTHING_DETECTED,
        val polygon: List<PointF> = listOf(),
        val frame: ByteArray = byteArrayOf(),
        val frameOrientation: Int = 0,
        val frameWidth: Int = 0,
        val frameHeight: Int = 0,
        val detectionScore: Double = 0.0,
        val finderRect: Rect? = null,
        val rectOfInterest: RectF? = null,
        val requiredAspectRatios: List<PageAspectRatio> = emptyList(),
        val workflowStepResult: WorkflowStepResult?
    )

    /**
     * Synchronized on the handler, so only one frame is handled at a time.
     */
    @Synchronized override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        logger.d("WorkflowFrameHandler", "handleFrame")

        if (!isEnabled)
            return false

        val workflowStep = workflowStep ?: return false

        val sapManager = galleroSDK.sdkComponent!!.sapManager()
        /**
         * Steps outside the four mapped types are checked against NoSdkFeature. On failure, the
         * handlers receive the licence status message and the frame returns false.
         */
        if (!sapManager.checkLicenseStatus(workflowStep.getFeatureByWorkflowStep())) {
            val result = ContourResult.Failure<DetectedFrameData, LicenseException>(
                LicenseException(
                    sapManager.licenseStatus.statusMessage
                )
            )
            notifyHandlers(result)
            return false
        }

        return detect(workflowStep, previewFrame)
    }

    private fun detect(workflowStep: WorkflowStep, previewFrame: FrameHandler.PreviewFrame): Boolean {
        var detectionStatus = DetectionStatus.ERROR_NOTHING_DETECTED
        var polygon = listOf<PointF>()
        var detectionScore = 0.0
        var workflowStepResult: WorkflowStepResult? = null
        try {
            val scanner = workflowScannersFactory.scannerForStep(workflowStep)
            workflowStepResult = scanner.scanOnCameraFrame(previewFrame)
            // Only contour results set the status and the score. Other result types keep
            // ERROR_NOTHING_DETECTED and a score of 0.0 but are still delivered with their step
            // result.
            when(workflowStepResult) {
                is PayFormWorkflowStepResult -> {
                    polygon = workflowStepResult.polygon ?: listOf()
                }
                is ContourDetectorWorkflowStepResult -> {
                    detectionStatus = workflowStepResult.detectionStatus
                    polygon = workflowStepResult.polygon ?: listOf()
                    detectionScore = workflowStepResult.detectionScore
                }
            }

            val data = DetectedFrameData(
                detectionStatus = detectionStatus,
                polygon = polygon,
                frame = if (workflowStep.wantsVideoFramePage) previewFrame.data else byteArrayOf(),
                frameOrientation = previewFrame.orientation,
                frameWidth = previewFrame.width,
                frameHeight = previewFrame.height,
                detectionScore = detectionScore,
                finderRect = previewFrame.finderRect,
                rectOfInterest = previewFrame.rectOfInterest,
                requiredAspectRatios = workflowStep.requiredAspectRatios,
                workflowStepResult = workflowStepResult,
            )
            val result = ContourResult.DetectionSuccess<DetectedFrameData, LicenseException>(data)
            return notifyHandlers(result)
        } catch (e: IOException) {
            LoggerFactory.getLogger().logException(e)
            return false
        }
    }

    private fun WorkflowStep.getFeatureByWorkflowStep() = when(this) {
        is ScanMachineReadableZoneWorkflowStep -> LicenseFeature.MRZRecognition
        is ScanBarCodeWorkflowStep -> LicenseFeature.Barcode
        is ScanDisabilityCertificateWorkflowStep -> LicenseFeature.MedicalCertRecognition
        is ScanPayFormWorkflowStep -> LicenseFeature.PayformDetection
        else -> LicenseFeature.NoSdkFeature
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    /**
     * Every handler is called even after one returns true, because or does not short-circuit. The
     * result is true if any handler returned true. Holding the lock makes add and remove calls
     * wait until notification ends.
     */
    protected fun notifyHandlers(result: ContourResult<DetectedFrameData, LicenseException>): Boolean {
        var resumeScanning = false
        synchronized(handlers) {
            for (handler in handlers) {
                resumeScanning = resumeScanning or handler.handle(result)
            }
        }
        return resumeScanning
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.remove(handler) }
    }

    companion object {
        /**
         * Reuses a handler already attached to the view, or builds one from the view's context;
         * the cast requires an Android View. Either result is then passed to addFrameHandler.
         */
        fun attach(cameraView: IGalleroCameraView) = cameraView.run {
            cameraView.getAttachedFrameHandler(WorkflowFrameHandler::class.java)
                ?:  WorkflowFrameHandler((cameraView as View).context)
        }.also { cameraView.addFrameHandler(it) }
    }
}
