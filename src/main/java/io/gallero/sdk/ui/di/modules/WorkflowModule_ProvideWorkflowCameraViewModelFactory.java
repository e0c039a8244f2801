/*
 * Builds the workflow camera ViewModel from seven dependencies: a WorkflowScannersFactory, an
 * IDispatchersProvider, and use cases for saving a taken picture, saving a camera frame, workflow
 * detection, removing a draft page and finalizing pages. The constructor keeps the module and one
 * provider per dependency. get() reads each provider once and hands the values, with the module,
 * to the static provide method, which calls the module and throws NullPointerException if the
 * module returns null. No value is kept between calls.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_ProvideWorkflowCameraViewModelFactory implements Provider {
  private final WorkflowModule module;

  /**
   * WorkflowScannersFactory is also the type that the scanners-factory class in this package
   * returns from get(), where it is built from an Application.
   */
  private final Provider<WorkflowScannersFactory> workflowScannersFactoryProvider;

  private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private final Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider;

  private final Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider;

  private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  /**
   * Stores each provider as given. None is read or checked for null until get() runs.
   */
  public WorkflowModule_ProvideWorkflowCameraViewModelFactory(WorkflowModule module,
      Provider<WorkflowScannersFactory> workflowScannersFactoryProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider,
      Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.workflowScannersFactoryProvider = workflowScannersFactoryProvider;
    this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
    this.saveCameraFrameUseCaseProvider = saveCameraFrameUseCaseProvider;
    this.workflowDetectionUseCaseProvider = workflowDetectionUseCaseProvider;
    this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
    this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * The ViewModel return type narrows the raw Provider's Object, so callers get a ViewModel
   * without a cast.
   */
  @Override
  public ViewModel get() {
    // Java evaluates these arguments left to right, so the scanners factory is fetched first and
    // the dispatchers provider last. If one lookup throws, the later ones are skipped and the
    // module is never called. Since nothing here is cached, all seven lookups happen on every
    // call.
    return provideWorkflowCameraViewModel(module, workflowScannersFactoryProvider.get(), saveTakenPictureUseCaseProvider.get(), saveCameraFrameUseCaseProvider.get(), workflowDetectionUseCaseProvider.get(), removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(), dispatchersProvider.get());
  }

  /**
   * Parameters come in the same order as in the constructor and the fields. Every type differs, so
   * a wrong order does not compile.
   */
  public static WorkflowModule_ProvideWorkflowCameraViewModelFactory create(WorkflowModule module,
      Provider<WorkflowScannersFactory> workflowScannersFactoryProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider,
      Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new WorkflowModule_ProvideWorkflowCameraViewModelFactory(module, workflowScannersFactoryProvider, saveTakenPictureUseCaseProvider, saveCameraFrameUseCaseProvider, workflowDetectionUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider);
  }

  public static ViewModel provideWorkflowCameraViewModel(WorkflowModule instance,
      WorkflowScannersFactory workflowScannersFactory, SaveTakenPictureUseCase saveTakenPictureUseCase,
      SaveCameraFrameUseCase saveCameraFrameUseCase, WorkflowDetectionUseCase workflowDetectionUseCase,
      RemoveDraftPageUseCase removeDraftPageUseCase, FinalizePagesUseCase finalizePagesUseCase,
      IDispatchersProvider dispatchersProvider) {
    // Static form for callers that already hold all seven values. Its argument order matches
    // get(), and the module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkflowCameraViewModel(workflowScannersFactory, saveTakenPictureUseCase, saveCameraFrameUseCase, workflowDetectionUseCase, removeDraftPageUseCase, finalizePagesUseCase, dispatchersProvider));
  }
}
