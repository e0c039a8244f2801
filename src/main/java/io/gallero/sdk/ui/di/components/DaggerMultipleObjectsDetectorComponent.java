/*
 * Builds the object graph for MultipleObjectsDetectorFragment. Builder collects three modules and
 * the parent SDKUIComponent, initialize links the providers once, and inject sets the fragment's
 * camera UI settings and ViewModelProvider.Factory. Detector, page processor, page image manager,
 * image processor and context come from the parent through small adapters that re-fetch and
 * null-check on each get(). The detector and a detect-and-save use case built from all four
 * processing objects feed BusinessCardsScannerViewModel. A camera-permission use case feeds
 * PermissionViewModel. Both view models go into a class-keyed map, and the cached factory is built
 * from that map.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.page.PageImageManager;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.di.modules.BusinessCardsScannerViewModule;
import io.gallero.sdk.ui.di.modules.BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase_Factory;
import io.gallero.sdk.ui.view.multiple_objects.BaseMultipleObjectsDetectorFragment_MembersInjector;
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel;
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorFragment;

import java.util.Map;

import document.processing.PageProcessor;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
public final class DaggerMultipleObjectsDetectorComponent implements MultipleObjectsDetectorComponent {
  /**
   * Read directly for camera UI settings on each inject; the adapter classes keep their own
   * reference.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerMultipleObjectsDetectorComponent multipleObjectsDetectorComponent = this;

  /**
   * Shared by the use case and the view model provider; uncached, so each of them sees a fresh
   * parent lookup.
   */
  private Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  private Provider<PageProcessor> pageProcessorProvider;

  /**
   * Named for page file storage but typed PageImageManager; its adapter calls the parent's
   * pageFileStorage.
   */
  private Provider<PageImageManager> pageFileStorageProvider;

  private Provider<ImageProcessor> imageProcessorProvider;

  private Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider;

  private Provider<ViewModel> provideBusinessCardsScannerViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  /**
   * Holds the PermissionViewModel provider despite its name.
   */
  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Private, reached only through Builder.build; the parent is stored before initialize runs.
   */
  private DaggerMultipleObjectsDetectorComponent(
      BusinessCardsScannerViewModule businessCardsScannerViewModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(businessCardsScannerViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Links providers without creating any objects. Each factory takes the current field values, so
   * moving an assignment below its first use would pass null. The map must come after both view
   * model providers, and the factory after the map.
   */
  private void initialize(final BusinessCardsScannerViewModule businessCardsScannerViewModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // The four adapters over the parent come first. None is cached, so each get() asks the parent
    // again.
    this.multipleObjectsDetectorProvider = new MultipleObjectsDetectorProvider(sDKUIComponentParam);
    this.pageProcessorProvider = new PageProcessorProvider(sDKUIComponentParam);
    this.pageFileStorageProvider = new PageFileStorageProvider(sDKUIComponentParam);
    this.imageProcessorProvider = new ImageProcessorProvider(sDKUIComponentParam);
    // The use case provider is not wrapped in DoubleCheck. Each get() can build a new use case
    // from the four providers, in the order page processor, page file storage, image processor,
    // detector.
    this.detectSaveMultipleObjectsUseCaseProvider = DetectSaveMultipleObjectsUseCase_Factory.create(pageProcessorProvider, pageFileStorageProvider, imageProcessorProvider, multipleObjectsDetectorProvider);
    // The view model provider is wrapped in DoubleCheck. It needs the detector and use case
    // providers assigned above.
    this.provideBusinessCardsScannerViewModelProvider = DoubleCheck.provider(BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory.create(businessCardsScannerViewModuleParam, multipleObjectsDetectorProvider, detectSaveMultipleObjectsUseCaseProvider));
    // Starts the permission chain, which is independent of the business card providers above:
    // context, then use case, then the cached view model.
    this.provideContextProvider = new MultipleObjectsContextProvider(sDKUIComponentParam);
    // Not cached, so each get() may build a new use case over a freshly fetched context.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Two entries: BusinessCardsScannerViewModel maps to the business card provider and
    // PermissionViewModel to the permission provider. Only providers are stored, so no view model
    // exists yet.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(BusinessCardsScannerViewModel.class, provideBusinessCardsScannerViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // Cached, so every inject on this component gets one shared factory.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Uses the fragment-side base injector for camera UI settings, then sets the factory. Null
   * settings from the parent throw NullPointerException before the factory is fetched, and the
   * first call creates the cached factory.
   */
  private MultipleObjectsDetectorFragment injectMultipleObjectsDetectorFragment(
      MultipleObjectsDetectorFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseMultipleObjectsDetectorFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The fragment is changed in place, so nothing is returned.
   */
  @Override()
  public void inject(MultipleObjectsDetectorFragment fragment) {
    injectMultipleObjectsDetectorFragment(fragment);
  }

  /**
   * Setters reject null with NullPointerException and return the builder; fields persist across
   * build calls.
   */
  public static final class Builder {
    private BusinessCardsScannerViewModule businessCardsScannerViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Each module defaults to a no-arg instance when unset, so only the SDKUIComponent is
     * required; without it IllegalStateException is thrown. Two build calls give two components
     * whose cached view models and factories are separate.
     */
    public MultipleObjectsDetectorComponent build() {
      if (businessCardsScannerViewModule == null) {
        this.businessCardsScannerViewModule = new BusinessCardsScannerViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerMultipleObjectsDetectorComponent(businessCardsScannerViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }

    public Builder businessCardsScannerViewModule(
        BusinessCardsScannerViewModule businessCardsScannerViewModule) {
      this.businessCardsScannerViewModule = Preconditions.checkNotNull(businessCardsScannerViewModule);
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

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }
  }

  /**
   * Each get() asks the parent for its context and throws NullPointerException if the result is
   * null.
   */
  private static final class MultipleObjectsContextProvider implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    MultipleObjectsContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }

  /**
   * Re-fetches the parent's image processor on every get(), null-checked.
   */
  private static final class ImageProcessorProvider implements Provider<ImageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    ImageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public ImageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageProcessor());
    }
  }

  /**
   * Returns the parent's pageFileStorage result on every get(), null-checked.
   */
  private static final class PageFileStorageProvider implements Provider<PageImageManager> {
    private final SDKUIComponent sDKUIComponent;

    PageFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public PageImageManager get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageFileStorage());
    }
  }

  /**
   * Returns the parent's page processor on every get(), null-checked.
   */
  private static final class PageProcessorProvider implements Provider<PageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    PageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public PageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageProcessor());
    }
  }

  /**
   * Returns the parent's detector on every get(); the use case and view model providers both read
   * through this one adapter.
   */
  private static final class MultipleObjectsDetectorProvider implements Provider<MultipleObjectsDetector> {
    private final SDKUIComponent sDKUIComponent;

    MultipleObjectsDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public MultipleObjectsDetector get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.multipleObjectsDetector());
    }
  }
}
