/*
 * Wires the object graph for the workflow camera screen. A builder collects four modules and a
 * parent SDKUIComponent, and the constructor stores the parent and runs initialize once.
 * initialize chains Provider objects so that each use-case provider draws on forwarding providers
 * that ask the parent for storage, cleanup, the application or the context. Both view-model
 * providers go into a two-entry map keyed by class, which feeds one memoized
 * ViewModelProvider.Factory. inject hands that factory and the parent's camera UI settings to a
 * WorkflowCameraFragment. provideWorkflowScannersFactory exposes the same memoized
 * scanners-factory provider that is passed to the workflow view-model provider.
 */
package io.gallero.sdk.ui.di.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.page.DraftPageProcessor;
import app.page.DraftToMainMover;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.di.modules.WorkflowModule;
import io.gallero.sdk.ui.di.modules.WorkflowModule_ProvideWorkflowCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase_Factory;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment_MembersInjector;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraViewModel;

import java.util.Map;

import cleanup.Cleaner;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every Provider field below is assigned once, in initialize, and never reassigned. sDKUIComponent
 * is also kept because member injection reads the camera UI settings from it directly rather than
 * through a provider.
 */
public final class DaggerWorkflowCameraComponent implements WorkflowCameraComponent {
  private final DaggerWorkflowCameraComponent workflowCameraComponent = this;

  private Provider<DraftPageProcessor> draftPageFileStorageProvider;

  private Provider<Cleaner> provideCleanerProvider;

  private Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<WorkflowScannersFactory> provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider;

  private Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider;

  private Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private Provider<DraftToMainMover> draftPageStorageProcessorProvider;

  private Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  /**
   * Supplies the IDispatchersProvider built by DispatchersModule. It is passed only to the
   * workflow view-model provider.
   */
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  private Provider<ViewModel> provideWorkflowCameraViewModelProvider;

  /**
   * Supplies the view model built by PermissionsModule from the camera-permission use case. The
   * map registers it under PermissionViewModel.class.
   */
  private Provider<ViewModel> provideBarcodeCameraViewModelProvider2;

  /**
   * Maps each view-model class to its provider, not to an instance, so a lookup builds nothing
   * until that provider's get is called.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Parent component. It backs every forwarding provider and is read directly in
   * injectWorkflowCameraFragment.
   */
  private final SDKUIComponent sDKUIComponent;

  /**
   * Private, so instances come only from Builder.build. By then the optional modules have been
   * defaulted and the two required inputs checked, so no parameter is null here.
   */
  private DaggerWorkflowCameraComponent(WorkflowModule workflowModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam,
      DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(workflowModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Each create call receives the current value of a
   * provider field, so a provider must be set before any line that passes it on. Moving a line
   * above its dependency would capture null, and the failure would only appear when get is later
   * called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final WorkflowModule workflowModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Forwarding providers like this one ask the parent component on every get and cache nothing
    // themselves.
    this.provideApplicationProvider = new ApplicationProvider(sDKUIComponentParam);
    // DoubleCheck memoizes the result. The first get asks WorkflowModule for the scanners factory
    // using the Application, and every later get returns that same instance, whether it comes
    // through the view-model chain or provideWorkflowScannersFactory.
    this.provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory.create(workflowModuleParam, provideApplicationProvider));
    this.draftPageFileStorageProvider = new DraftPageFileStorageProvider(sDKUIComponentParam);
    // Both save use cases share the one draft-page storage provider. Neither use-case provider is
    // wrapped in DoubleCheck here, so any reuse depends on the use-case factories themselves.
    this.saveTakenPictureUseCaseProvider = SaveTakenPictureUseCase_Factory.create(draftPageFileStorageProvider);
    this.saveCameraFrameUseCaseProvider = SaveCameraFrameUseCase_Factory.create(draftPageFileStorageProvider);
    this.workflowDetectionUseCaseProvider = WorkflowDetectionUseCase_Factory.create(provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider);
    this.provideCleanerProvider = new CleanerProvider(sDKUIComponentParam);
    this.removeDraftPageUseCaseProvider = RemoveDraftPageUseCase_Factory.create(provideCleanerProvider);
    this.draftPageStorageProcessorProvider = new DraftPageStorageProcessorProvider(sDKUIComponentParam);
    this.finalizePagesUseCaseProvider = FinalizePagesUseCase_Factory.create(draftPageStorageProcessorProvider);
    // Not wrapped in DoubleCheck, so each get goes back to DispatchersModule's factory.
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // Memoized. The first get resolves all seven dependency providers and asks WorkflowModule for
    // the view model. Every later get, such as a repeated lookup through the map, returns that
    // same ViewModel for the life of this component.
    this.provideWorkflowCameraViewModelProvider = DoubleCheck.provider(WorkflowModule_ProvideWorkflowCameraViewModelFactory.create(workflowModuleParam, provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider, saveTakenPictureUseCaseProvider, saveCameraFrameUseCaseProvider, workflowDetectionUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, provideBarcodeCameraViewModelProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    // Memoized like the workflow view model. The permission use case it needs reads the Context
    // from the parent only when this provider is first resolved.
    this.provideBarcodeCameraViewModelProvider2 = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // builder(2) sizes the map for its two entries. The raw Provider cast fits
    // MapProviderFactory's result to the declared field type, and the method's unchecked
    // suppression covers that cast.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(WorkflowCameraViewModel.class, provideWorkflowCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider2).build();
    // Memoized, so every fragment injected by this component receives the same
    // ViewModelProvider.Factory backed by the map above.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Sets the two members on the given fragment and returns that same instance. cameraUiSettings is
   * read from the parent on each injection, and a null value throws NullPointerException.
   */
  private WorkflowCameraFragment injectWorkflowCameraFragment(WorkflowCameraFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    WorkflowCameraFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The only injection entry point. The fragment is changed in place and the returned instance is
   * dropped.
   */
  @Override
  public void inject(WorkflowCameraFragment fragment) {
    injectWorkflowCameraFragment(fragment);
  }

  /**
   * Returns the memoized scanners factory, so callers share one instance with the workflow
   * view-model chain.
   */
  @Override
  public WorkflowScannersFactory provideWorkflowScannersFactory() {
    return provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider.get();
  }

  /**
   * Collects inputs before build. Each setter rejects null with NullPointerException, and a later
   * call replaces an earlier value.
   */
  public static final class Builder {
    private WorkflowModule workflowModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder workflowModule(WorkflowModule workflowModule) {
      this.workflowModule = Preconditions.checkNotNull(workflowModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * workflowModule and sDKUIComponent are required, and either one missing throws
     * IllegalStateException naming its class. The other three modules default to fresh no-argument
     * instances. For example, builder().workflowModule(m).sDKUIComponent(c).build() succeeds with
     * default view-model factory, permissions and dispatchers modules. Omitting sDKUIComponent
     * fails at the second check, after those defaults have already been created.
     */
    public WorkflowCameraComponent build() {
      Preconditions.checkBuilderRequirement(workflowModule, WorkflowModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerWorkflowCameraComponent(workflowModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * Forwards to the parent's provideContext on each get. A null result throws NullPointerException
   * at that moment, not when this provider is built.
   */
  private static final class ContextProvider implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    ContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }

  /**
   * Same forwarding pattern, for the DraftToMainMover that the finalize-pages use-case provider
   * draws on.
   */
  private static final class DraftPageStorageProcessorProvider implements Provider<DraftToMainMover> {
    private final SDKUIComponent sDKUIComponent;

    DraftPageStorageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public DraftToMainMover get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPageStorageProcessor());
    }
  }

  /**
   * Same forwarding pattern, for the DraftPageProcessor shared by both save use cases.
   */
  private static final class DraftPageFileStorageProvider implements Provider<DraftPageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    DraftPageFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public DraftPageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPageFileStorage());
    }
  }

  /**
   * Same forwarding pattern, for the Application. Because its only consumer is memoized, it is
   * asked once in practice.
   */
  private static final class ApplicationProvider implements Provider<Application> {
    private final SDKUIComponent sDKUIComponent;

    ApplicationProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideApplication());
    }
  }

  /**
   * Same forwarding pattern, for the Cleaner used by the remove-draft-page use case.
   */
  private static final class CleanerProvider implements Provider<Cleaner> {
    private final SDKUIComponent sDKUIComponent;

    CleanerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Cleaner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideCleaner());
    }
  }
}
