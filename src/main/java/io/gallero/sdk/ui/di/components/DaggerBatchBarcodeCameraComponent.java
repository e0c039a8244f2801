/*
 * Wires a batch barcode scanner screen to its dependencies. The builder collects modules and a
 * parent SDKUIComponent, the constructor stores the parent and calls initialize once to link
 * providers into a graph, and inject gives a BatchBarcodeScannerActivity its camera UI settings
 * and a ViewModelProvider.Factory. Detector, image storage, file processor and context come from
 * the parent through small forwarding providers, while the use cases, the scanning session and
 * three view models are bound here. The three view-model providers are collected in a class-keyed
 * map that backs the single factory, so the activity reaches every view model through that
 * factory.
 */
package io.gallero.sdk.ui.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.barcode.FrameScanner;
import app.page.BarcodeImageStorage;
import barcode2.BarcodeItemMapper;
import fileio.ImageFileIOProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.BarcodeModule;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;
@SuppressWarnings("all")
public final class DaggerBatchBarcodeCameraComponent implements BatchBarcodeCameraComponent {
  /**
   * Parent component, kept for the lookup done at injection time; each forwarding provider class
   * below holds its own reference to the same object.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerBatchBarcodeCameraComponent batchBarcodeCameraComponent = this;

  private Provider<FrameScanner> barcodeDetectorProvider;

  private Provider<BarcodeImageStorage> barcodeFileStorageProvider;

  private Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  private Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  /**
   * Memoized with DoubleCheck, so one BarcodeScanningSession exists per component. This same
   * provider object is passed to both the camera and the batch list view-model bindings, so
   * whenever both resolve it they get the same instance.
   */
  private Provider<BarcodeScanningSession> provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider;

  /**
   * Supplies the IDispatchersProvider from DispatchersModule; it is not wrapped in DoubleCheck, so
   * this component adds no caching to it.
   */
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider2;

  private Provider<BarcodeItemMapper> provideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseProvider;

  private Provider<ViewModel> provideBatchBarcodeListViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider3;

  /**
   * Keys are view-model classes and values are the providers themselves, so building this map
   * creates no view model; an instance appears only when one of those providers is asked with
   * get().
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Memoized, so every inject call on this component hands out the same factory instance.
   */
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked or defaulted
   * every argument.
   */
  private DaggerBatchBarcodeCameraComponent(BarcodeModule barcodeModuleParam,
      BatchBarcodeModule batchBarcodeModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // Only wires providers together: DoubleCheck and MapProviderFactory defer creating objects
    // until some provider's get() is called.
    initialize(barcodeModuleParam, batchBarcodeModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each argument is captured by value when a binding is created. Moving a
   * line above its inputs would capture a still-null field; for example
   * saveBarcodeTakenPictureUseCaseProvider needs barcodeFileStorageProvider and
   * imageFileIOProcessorProvider, which are set just before it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BarcodeModule barcodeModuleParam,
      final BatchBarcodeModule batchBarcodeModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.barcodeDetectorProvider = new BarcodeDetectorProvider(sDKUIComponentParam);
    this.barcodeFileStorageProvider = new BarcodeFileStorageProvider(sDKUIComponentParam);
    this.imageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
    // Both save use cases share the same storage and file processor providers, and those read from
    // the parent again on each get().
    this.saveBarcodeTakenPictureUseCaseProvider = SaveBarcodeTakenPictureUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.saveBarcodePreviewFrameUseCaseProvider = SaveBarcodePreviewFrameUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    // On the first get() DoubleCheck calls the module and caches the result, locking so that
    // concurrent first calls still yield one instance.
    this.provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory.create(barcodeModuleParam));
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // The camera view model takes the detector, both save use cases, the shared session and the
    // dispatchers; being memoized, one BarcodeCameraViewModel serves this component.
    this.provideBarcodeCameraViewModelProvider2 = DoubleCheck.provider(BarcodeModule_ProvideBarcodeCameraViewModelFactory.create(barcodeModuleParam, barcodeDetectorProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider, provideBarcodeCameraViewModelProvider));
    this.provideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory.create(batchBarcodeModuleParam));
    // Receives the very same session provider object as the camera binding above, which links the
    // batch list to the camera's session.
    this.provideBatchBarcodeListViewModelProvider = DoubleCheck.provider(BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory.create(batchBarcodeModuleParam, provideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseProvider, provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider, provideBarcodeCameraViewModelProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    // Context for the permission check comes from the parent via ContextProvider; the
    // PermissionViewModel binding built from it is memoized like the other view models.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider3 = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The raw Provider cast adapts the map factory's result to the field's declared type. The 3
    // given to builder is the expected entry count and matches the three put calls, so adding a
    // view model means adding a put and raising that number.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(BarcodeCameraViewModel.class, provideBarcodeCameraViewModelProvider2).put(BatchBarcodeListViewModel.class, provideBatchBarcodeListViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider3).build();
    // Must come last, since it needs the finished map provider.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Camera UI settings are read from the parent on each injection, and a null value throws. The
   * factory is created on the first injection and reused by later ones.
   */
  private BatchBarcodeScannerActivity injectBatchBarcodeScannerActivity(
      BatchBarcodeScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseBarcodeScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Each call injects the given activity; a second activity injected by the same component shares
   * the memoized factory and view-model providers.
   */
  @Override
  public void inject(BatchBarcodeScannerActivity activity) {
    injectBatchBarcodeScannerActivity(activity);
  }

  /**
   * Asks the parent for its context on every get() without caching; a null result throws
   * NullPointerException through checkNotNullFromComponent.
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
   * Same forwarding pattern for the image file processor: no caching, and null from the parent
   * throws.
   */
  private static final class ImageFileIOProcessorProvider implements Provider<ImageFileIOProcessor> {
    private final SDKUIComponent sDKUIComponent;

    ImageFileIOProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ImageFileIOProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageFileIOProcessor());
    }
  }

  /**
   * Forwards to the parent's barcodeFileStorage on each call; this is the storage both save use
   * cases receive.
   */
  private static final class BarcodeFileStorageProvider implements Provider<BarcodeImageStorage> {
    private final SDKUIComponent sDKUIComponent;

    BarcodeFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public BarcodeImageStorage get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeFileStorage());
    }
  }

  /**
   * Forwards to the parent's barcodeDetector on each call; its result feeds only the camera
   * view-model binding.
   */
  private static final class BarcodeDetectorProvider implements Provider<FrameScanner> {
    private final SDKUIComponent sDKUIComponent;

    BarcodeDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public FrameScanner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeDetector());
    }
  }

  /**
   * Each setter rejects null immediately with NullPointerException, and setting a module twice
   * keeps the last value.
   */
  public static final class Builder {
    private BarcodeModule barcodeModule;

    private BatchBarcodeModule batchBarcodeModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder barcodeModule(BarcodeModule barcodeModule) {
      this.barcodeModule = Preconditions.checkNotNull(barcodeModule);
      return this;
    }

    public Builder batchBarcodeModule(BatchBarcodeModule batchBarcodeModule) {
      this.batchBarcodeModule = Preconditions.checkNotNull(batchBarcodeModule);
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
     * barcodeModule, batchBarcodeModule and sDKUIComponent are required, and a missing one throws
     * IllegalStateException, checked in that order: with only sDKUIComponent set, the
     * barcodeModule check fails first. The other three modules fall back to new default instances
     * stored back into the builder, so a second build() shares those module objects with the first
     * component.
     */
    public BatchBarcodeCameraComponent build() {
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
      Preconditions.checkBuilderRequirement(batchBarcodeModule, BatchBarcodeModule.class);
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
      return new DaggerBatchBarcodeCameraComponent(barcodeModule, batchBarcodeModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }
}
