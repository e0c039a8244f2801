/*
 * Configures the workflow camera. It builds a scanners factory from the application, optional
 * angle and size score thresholds and any custom scanner classes. It also builds a view model that
 * takes that factory together with use cases for saving, detecting, removing and finalizing pages.
 * The constructor values live on the module instance, so the factory is configured with whatever
 * the module was created with.
 */
package io.gallero.sdk.ui.di.modules

import android.app.Application
import androidx.lifecycle.ViewModel
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.entity.workflow.WorkflowScanner
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import io.gallero.sdk.ui.view.workflow.WorkflowCameraViewModel
import java.util.HashMap

/**
 * customWorkflowScanners maps a step class to the scanner class used for it and defaults to an
 * empty map. The two scores are nullable and reach the factory unchanged.
 */
class WorkflowModule(private val customWorkflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = HashMap(),
                     private val acceptedAngleScore: Double?,
                     private val acceptedSizeScore: Double?) {

    @PerFragment
    @JvmName("provideWorkflowScannersFactory\$rtu_ui_bundle_release")
    internal fun provideWorkflowScannersFactory(application: Application): WorkflowScannersFactory {
       val workflowScannerFactory = WorkflowScannersFactory(application, acceptedAngleScore, acceptedSizeScore)
        // Custom scanners are added only after the factory is constructed with the scores. With
        // the default empty map, nothing is added.
        workflowScannerFactory.addScanners(customWorkflowScanners)
        return workflowScannerFactory
    }

    @PerFragment
    @ViewModelKey(WorkflowCameraViewModel::class)
    fun provideWorkflowCameraViewModel(workflowScannersFactory: WorkflowScannersFactory,
                                       saveTakenPictureUseCase: SaveTakenPictureUseCase,
                                       saveCameraFrameUseCase: SaveCameraFrameUseCase,
                                       workflowDetectionUseCase: WorkflowDetectionUseCase,
                                       removeDraftPageUseCase: RemoveDraftPageUseCase,
                                       finalizePagesUseCase: FinalizePagesUseCase,
                                       dispatchersProvider: IDispatchersProvider): ViewModel {
        return WorkflowCameraViewModel(workflowScannersFactory, saveTakenPictureUseCase, saveCameraFrameUseCase, workflowDetectionUseCase, removeDraftPageUseCase, finalizePagesUseCase, dispatchersProvider)
    }
}
