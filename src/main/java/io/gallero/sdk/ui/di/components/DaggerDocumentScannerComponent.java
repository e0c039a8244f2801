/*
 * Builds the dependency graph for the document scanner screen. Bindings come from a parent
 * SDKUIComponent, pass into use-case factories, and end in two view models that a
 * ViewModelProvider.Factory hands out by class. Instances come only from Builder, which defaults
 * the four modules and requires the parent; the constructor then runs initialize once to wire
 * every Provider field. inject later writes the parent's camera UI settings and the factory into a
 * DocumentScannerActivity. The view models and the factory are each built lazily on first request
 * and then reused for the life of this component instance.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cleanup.Cleaner;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.DocumentScannerModule;
import io.gallero.sdk.ui.di.modules.DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.camera.BaseDocumentScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

import document.processing.DraftPageProcessor;

import app.page.DraftToMainMover;

/**
 * One Provider field per binding; all of them are assigned only inside initialize, so they are
 * null until the constructor has finished.
 */
public final class DaggerDocumentScannerComponent implements DocumentScannerComponent {
  private Provider<ContourDetector> contourDetectorProvider;

  /**
   * Supplies app.page.DraftPageProcessor from the parent's draftPageFileStorage(). It is written
   * fully qualified because document.processing.DraftPageProcessor, the type of
   * draftPageProcessorProvider, has the same simple name.
   */
  private Provider<app.page.DraftPageProcessor> draftPageFileStorageProvider;

  private Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private Provider<DraftPageProcessor> draftPageProcessorProvider;

  private Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider;

  private Provider<Cleaner> provideCleanerProvider;

  private Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private Provider<DraftToMainMover> draftPageStorageProcessorProvider;

  private Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  /**
   * Supplies the IDispatchersProvider from DispatchersModule; it is not wrapped in DoubleCheck, so
   * every get() calls the module method again.
   */
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  /**
   * Typed as ViewModel rather than the concrete class so it can be stored as a value in the
   * class-keyed map built in initialize.
   */
  private Provider<ViewModel> provideDocumentScannerCameraViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> providePermissionViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Kept past initialize because inject reads cameraUiSettings() from the parent at injection time
   * instead of through a stored provider.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerDocumentScannerComponent documentScannerComponent = this;

  /**
   * Private so that instances come only from Builder.build, which ensures every module and the
   * parent are non-null before initialize runs.
   */
  private DaggerDocumentScannerComponent(DocumentScannerModule documentScannerModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(documentScannerModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call and each DoubleCheck.provider captures the provider
   * objects passed in at that moment. A field used as an argument must therefore be assigned on an
   * earlier line, or the factory would hold null and fail on its first get().
   */
  private void initialize(final DocumentScannerModule documentScannerModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.contourDetectorProvider = new ContourDetectorProvider(sDKUIComponentParam);
    this.draftPageFileStorageProvider = new DraftPageFileStorageProvider(sDKUIComponentParam);
    // Builds a new use case on each get(). In practice it is asked only when the cached scanner
    // view model below is first created.
    this.saveTakenPictureUseCaseProvider = SaveTakenPictureUseCase_Factory.create(draftPageFileStorageProvider);
    this.draftPageProcessorProvider = new DraftPageProcessorProvider(sDKUIComponentParam);
    this.filterDraftDocumentPageUseCaseProvider = FilterDraftDocumentPageUseCase_Factory.create(draftPageProcessorProvider);
    this.provideCleanerProvider = new CleanerProvider(sDKUIComponentParam);
    this.removeDraftPageUseCaseProvider = RemoveDraftPageUseCase_Factory.create(provideCleanerProvider);
    this.draftPageStorageProcessorProvider = new DraftPageStorageProcessorProvider(sDKUIComponentParam);
    this.finalizePagesUseCaseProvider = FinalizePagesUseCase_Factory.create(draftPageStorageProcessorProvider);
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // DoubleCheck keeps the first view model it builds. Every later request through this component
    // returns that same DocumentScannerCameraViewModel, and its five dependencies are resolved
    // once.
    this.provideDocumentScannerCameraViewModelProvider = DoubleCheck.provider(DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory.create(documentScannerModuleParam,  contourDetectorProvider,  saveTakenPictureUseCaseProvider,  filterDraftDocumentPageUseCaseProvider,  removeDraftPageUseCaseProvider,  finalizePagesUseCaseProvider,  provideBarcodeCameraViewModelProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    // Also cached with DoubleCheck, so the permission view model and its
    // CheckCameraPermissionUseCase are created once per component.
    this.providePermissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam,  checkCameraPermissionUseCaseProvider));
    // Builds a two-entry map keyed by view-model class, and the size hint 2 matches the two puts.
    // A lookup for PermissionViewModel.class yields providePermissionViewModelProvider, whose
    // get() returns the cached instance. The raw Provider cast bridges the builder's generic
    // result to the field's declared type.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(DocumentScannerCameraViewModel.class, provideDocumentScannerCameraViewModelProvider).put(PermissionViewModel.class, providePermissionViewModelProvider).build();
    // Cached, so every inject call on this component gives the activity the same factory instance.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam,  mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(DocumentScannerActivity activity) {
    injectDocumentScannerActivity(activity);
  }

  /**
   * Sets the base-activity camera settings first, then the view-model factory.
   * checkNotNullFromComponent throws NullPointerException if the parent returns null for
   * cameraUiSettings(). The instance is returned for chaining, and inject ignores the return
   * value.
   */
  private DocumentScannerActivity injectDocumentScannerActivity(DocumentScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseDocumentScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once through Preconditions.checkNotNull, so leaving a module unset
   * is the only way to get its default.
   */
  public static final class Builder {
    private DocumentScannerModule documentScannerModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder documentScannerModule(DocumentScannerModule documentScannerModule) {
      this.documentScannerModule = Preconditions.checkNotNull(documentScannerModule);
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
     * The four modules fall back to fresh no-argument instances. Only SDKUIComponent has no
     * default, and checkBuilderRequirement throws IllegalStateException if it was never set.
     */
    public DocumentScannerComponent build() {
      if (documentScannerModule == null) {
        this.documentScannerModule = new DocumentScannerModule();
      }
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
      return new DaggerDocumentScannerComponent(documentScannerModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * Like the other nested providers, this forwards each get() to the parent and adds no caching,
   * so whether the same instance comes back is up to SDKUIComponent. A null from the parent fails
   * with NullPointerException.
   */
  private static final class ContourDetectorProvider implements Provider<ContourDetector> {
    private final SDKUIComponent sDKUIComponent;

    ContourDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ContourDetector get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.contourDetector());
    }
  }

  private static final class DraftPageFileStorageProvider implements Provider<app.page.DraftPageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    DraftPageFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public app.page.DraftPageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPageFileStorage());
    }
  }

  private static final class DraftPageProcessorProvider implements Provider<DraftPageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    DraftPageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public DraftPageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPageProcessor());
    }
  }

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

  /**
   * Feeds FinalizePagesUseCase with the DraftToMainMover returned by the parent's
   * draftPageStorageProcessor().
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
   * Feeds CheckCameraPermissionUseCase; the Context is fetched from the parent's provideContext()
   * on each get().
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
}
