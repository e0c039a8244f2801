/*
 * Builds the dependency graph for the polygon-editing screen from a parent SDKUIComponent. A page
 * processor, a contour detector and page image storage feed two use cases, and those feed one
 * EditPolygonViewModel exposed through a ViewModelProvider.Factory. Builder defaults the
 * view-model and dispatcher modules but demands both EditPolygonModule and the parent. initialize
 * wires the providers once in dependency order. inject then copies the camera UI settings, the
 * factory and the parent's sapManager() into a CroppingActivity.
 */
package io.gallero.sdk.ui.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideCropAndRotateUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideEditPolygonViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity_MembersInjector;
import io.gallero.sdk.ui.view.edit.CroppingActivity;
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import java.util.Map;

import javax.inject.Provider;

import document.processing.PageProcessor;

import app.page.PageImageManager;

/**
 * Provider fields are assigned only in initialize and stay null until the constructor has run it.
 */
public final class DaggerEditPolygonComponent implements EditPolygonComponent {
  private Provider<PageProcessor> pageProcessorProvider;

  private Provider<CropAndRotateUseCase> provideCropAndRotateUseCaseProvider;

  private Provider<ContourDetector> contourDetectorProvider;

  private Provider<PageImageManager> pageFileStorageProvider;

  private Provider<DetectPolygonOnPageUseCase> provideDetectPolygonOnPageUseCaseProvider;

  /**
   * Supplies the IDispatchersProvider from DispatchersModule without caching, so each get() calls
   * the module method again.
   */
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  private Provider<ViewModel> provideEditPolygonViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Kept for inject, which reads cameraUiSettings() and sapManager() from the parent at injection
   * time.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerEditPolygonComponent editPolygonComponent = this;

  private DaggerEditPolygonComponent(ViewModelFactoryModule viewModelFactoryModuleParam,
      EditPolygonModule editPolygonModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(viewModelFactoryModuleParam, editPolygonModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before the line that passes it into a create call, because the
   * resulting factory keeps that reference; a field passed while still null would fail on the
   * first get().
   */
  private void initialize(final ViewModelFactoryModule viewModelFactoryModuleParam,
      final EditPolygonModule editPolygonModuleParam,
      final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.pageProcessorProvider = new PageProcessorProvider(sDKUIComponentParam);
    // Both use cases come from EditPolygonModule methods and are unscoped. Each is built when the
    // view model is first created.
    this.provideCropAndRotateUseCaseProvider = EditPolygonModule_ProvideCropAndRotateUseCaseFactory.create(editPolygonModuleParam,  pageProcessorProvider);
    this.contourDetectorProvider = new ContourDetectorProvider(sDKUIComponentParam);
    this.pageFileStorageProvider = new PageFileStorageProvider(sDKUIComponentParam);
    // Combines the contour detector with the PageImageManager from the parent's pageFileStorage();
    // both are fetched afresh from the parent on each get().
    this.provideDetectPolygonOnPageUseCaseProvider = EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory.create(editPolygonModuleParam,  contourDetectorProvider,  pageFileStorageProvider);
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // DoubleCheck keeps the first EditPolygonViewModel, so repeated factory lookups in this
    // component return one instance.
    this.provideEditPolygonViewModelProvider = DoubleCheck.provider(EditPolygonModule_ProvideEditPolygonViewModelFactory.create(editPolygonModuleParam,  provideCropAndRotateUseCaseProvider,  provideDetectPolygonOnPageUseCaseProvider,  provideBarcodeCameraViewModelProvider));
    // Single-entry map: only EditPolygonViewModel.class resolves to a provider, and any other
    // view-model class finds no entry here.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(EditPolygonViewModel.class, provideEditPolygonViewModelProvider).build();
    // Cached, so every CroppingActivity injected by this component receives the same factory.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam,  mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(CroppingActivity activity) {
    injectCroppingActivity(activity);
  }

  /**
   * Injects in three steps: base-class camera settings, the factory, then sapManager. Each of the
   * two parent lookups throws NullPointerException if the parent returns null.
   */
  private CroppingActivity injectCroppingActivity(CroppingActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseCroppingActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    BaseCroppingActivity_MembersInjector.injectSapManager(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.sapManager()));
    return instance;
  }

  public static final class Builder {
    private ViewModelFactoryModule viewModelFactoryModule;

    private EditPolygonModule editPolygonModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder editPolygonModule(EditPolygonModule editPolygonModule) {
      this.editPolygonModule = Preconditions.checkNotNull(editPolygonModule);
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
     * Unlike viewModelFactoryModule and dispatchersModule, EditPolygonModule has no default. build
     * throws IllegalStateException unless editPolygonModule(...) was called, and the same holds
     * for sDKUIComponent(...).
     */
    public EditPolygonComponent build() {
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      Preconditions.checkBuilderRequirement(editPolygonModule, EditPolygonModule.class);
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerEditPolygonComponent(viewModelFactoryModule, editPolygonModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * Forwards each get() to the parent with no caching; a null result throws NullPointerException.
   * PageProcessorProvider and ContourDetectorProvider below follow the same pattern.
   */
  private static final class PageFileStorageProvider implements Provider<PageImageManager> {
    private final SDKUIComponent sDKUIComponent;

    PageFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageImageManager get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageFileStorage());
    }
  }

  private static final class PageProcessorProvider implements Provider<PageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    PageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageProcessor());
    }
  }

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
}
