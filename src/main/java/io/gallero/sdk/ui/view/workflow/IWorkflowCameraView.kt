/*
 * Defines how the workflow camera view and its fragment work together. The fragment attaches a
 * permission view model and a workflow view model and passes the camera module, orientation and
 * preview mode settings. The nested ViewModel exposes the state the view observes and takes the
 * events the view reports back.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The workflow camera view as its fragment drives it, and the view model it shows. */
interface IWorkflowCameraView {
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)
    fun attachViewModel(viewModel: ViewModel)
    fun setCameraModule(cameraModule: CameraModule)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode)

    /**
     * A StateFlow always holds a current value that a new collector gets at once. The plain Flow
     * members promise no current value, so a collector sees only what they emit after it starts.
     */
    interface ViewModel {
        val workflowScannersFactory: WorkflowScannersFactory
        val cameraOpened: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val shutterSoundEnabled: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        val ignoreBadAspectRatio: StateFlow<Boolean>
        val currentStep: Flow<WorkflowStep>
        val workflowStepError: Flow<WorkflowStepError>
        val errorProcessing: StateFlow<Boolean>
        val frameDataFlow: Flow<WorkflowFrameHandler.DetectedFrameData>
        val beepFlow: Flow<Unit>
        fun onNewDetectionResult(detectedFrameData: WorkflowFrameHandler.DetectedFrameData)
        fun onCancelClicked()
        fun onLicenseInvalid()
        fun onFlashClicked()
        fun onCameraOpened()
        fun onErrorDialogClosed()
        // Receives the captured image as raw bytes together with its CaptureInfo.
        fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo)
        fun setWorkflow(workflow: Workflow)
        fun setIgnoreBadAspectRatio(ignore: Boolean)
    }
}
