package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase;

import lc.e_2;

import ye.a_2;

/**
 * Supplies the workflow camera ViewModel from a scanners factory, four page-handling use cases and
 * dispatchers.
 */
public final class WorkflowModule_ProvideWorkflowCameraViewModelFactory implements a_2 {
  private final WorkflowModule module;

  private final a_2<WorkflowScannersFactory> workflowScannersFactoryProvider;

  private final a_2<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private final a_2<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider;

  private final a_2<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider;

  private final a_2<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private final a_2<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  private final a_2<IDispatchersProvider> dispatchersProvider;

  /**
   * All seven providers are stored unresolved. None is called until get(), so creating this
   * factory builds none of the dependencies.
   */
  public WorkflowModule_ProvideWorkflowCameraViewModelFactory(WorkflowModule module,
      a_2<WorkflowScannersFactory> workflowScannersFactoryProvider,
      a_2<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      a_2<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider,
      a_2<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider,
      a_2<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      a_2<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      a_2<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.workflowScannersFactoryProvider = workflowScannersFactoryProvider;
    this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
    this.saveCameraFrameUseCaseProvider = saveCameraFrameUseCaseProvider;
    this.workflowDetectionUseCaseProvider = workflowDetectionUseCaseProvider;
    this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
    this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // Each provider is resolved once per call, left to right: scanners factory, save taken
    // picture, save camera frame, detection, remove draft page, finalize pages, dispatchers. An
    // exception from any of them aborts the call before the module method runs.
    return provideWorkflowCameraViewModel(module, workflowScannersFactoryProvider.get(), saveTakenPictureUseCaseProvider.get(), saveCameraFrameUseCaseProvider.get(), workflowDetectionUseCaseProvider.get(), removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static WorkflowModule_ProvideWorkflowCameraViewModelFactory create(WorkflowModule module,
      a_2<WorkflowScannersFactory> workflowScannersFactoryProvider,
      a_2<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      a_2<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider,
      a_2<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider,
      a_2<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      a_2<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      a_2<IDispatchersProvider> dispatchersProvider) {
    return new WorkflowModule_ProvideWorkflowCameraViewModelFactory(module, workflowScannersFactoryProvider, saveTakenPictureUseCaseProvider, saveCameraFrameUseCaseProvider, workflowDetectionUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider);
  }

  public static ViewModel provideWorkflowCameraViewModel(WorkflowModule instance,
      WorkflowScannersFactory workflowScannersFactory, SaveTakenPictureUseCase saveTakenPictureUseCase,
      SaveCameraFrameUseCase saveCameraFrameUseCase, WorkflowDetectionUseCase workflowDetectionUseCase,
      RemoveDraftPageUseCase removeDraftPageUseCase, FinalizePagesUseCase finalizePagesUseCase,
      IDispatchersProvider dispatchersProvider) {
    // Static form for callers that already hold all seven values. Its argument order matches
    // get(), and the module's result passes through e_2.e.
    return e_2.e(instance.provideWorkflowCameraViewModel(workflowScannersFactory, saveTakenPictureUseCase, saveCameraFrameUseCase, workflowDetectionUseCase, removeDraftPageUseCase, finalizePagesUseCase, dispatchersProvider));
  }
}
