/*
 * Assembles the objects a barcode scanner activity needs and injects them into it. initialize
 * builds a graph of providers: adapters that pull context, barcode storage, an image file
 * processor and a frame scanner from the parent SDKUIComponent, use-case factories built on those
 * adapters, and module-backed providers for the scanning session and two view models. The view
 * model providers go into a map keyed by class that feeds the ViewModelProvider.Factory, which
 * inject places on the activity with camera UI settings. The Builder requires a BarcodeModule and
 * an SDKUIComponent and defaults the other modules.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.barcode.FrameScanner;
import app.page.BarcodeImageStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.BarcodeModule;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel;
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase_Factory;

import java.util.Map;

import fileio.ImageFileIOProcessor;
import javax.inject.Provider;

/**
 * Every provider field is assigned once, in initialize during construction, and none is reassigned
 * afterwards.
 */
public final class DaggerBarcodeCameraComponent implements BarcodeCameraComponent {
  private Provider<Context> provideContextProvider;

  private Provider<BarcodeImageStorage> barcodeFileStorageProvider;

  private Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  private Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<FrameScanner> barcodeDetectorProvider;

  private Provider<BarcodeScanningSession> provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider;

  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider2;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider3;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Kept for member injection, which asks it for camera UI settings on each inject call.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerBarcodeCameraComponent barcodeCameraComponent = this;

  private DaggerBarcodeCameraComponent(BarcodeModule barcodeModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;

    // The parent component is stored before initialize runs; initialize also receives it and hands
    // it to each adapter provider.
    initialize(barcodeModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BarcodeModule barcodeModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    // Fields are assigned in dependency order. Each factory captures the provider references it is
    // given when it is created, so moving a line above the assignment of one of its inputs would
    // capture null instead.
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.barcodeFileStorageProvider = new BarcodeFileStorageProvider(sDKUIComponentParam);
    this.imageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
    this.saveBarcodeTakenPictureUseCaseProvider = SaveBarcodeTakenPictureUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.saveBarcodePreviewFrameUseCaseProvider = SaveBarcodePreviewFrameUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.barcodeDetectorProvider = new BarcodeDetectorProvider(sDKUIComponentParam);
    // DoubleCheck memoizes: the first get creates the scanning session, and every later get on
    // this component returns that same instance.
    this.provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory.create(barcodeModuleParam));
    // This provider is not wrapped in DoubleCheck, so each get asks the dispatchers module again
    // rather than reusing a value.
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // The barcode camera view model receives the frame scanner, both save use cases, the shared
    // scanning session and the dispatchers. Because the provider is memoized, one instance serves
    // every request within this component.
    this.provideBarcodeCameraViewModelProvider2 = DoubleCheck.provider(BarcodeModule_ProvideBarcodeCameraViewModelFactory.create(barcodeModuleParam, barcodeDetectorProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider, provideBarcodeCameraViewModelProvider));
    // The permission view model depends only on the camera-permission use case, and that use case
    // in turn reads the context from the parent component.
    this.provideBarcodeCameraViewModelProvider3 = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // builder(2) sizes the map for the two put calls that follow. The raw Provider cast adapts the
    // result to the field's declared generic type.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(BarcodeCameraViewModel.class, provideBarcodeCameraViewModelProvider2).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider3).build();
    // The factory is memoized too, so every activity injected by this component receives the same
    // factory object.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(BarcodeScannerActivity barcodeScannerActivity) {
    // Delegates to the private injector and discards the instance it returns.
    injectBarcodeScannerActivity(barcodeScannerActivity);
  }

  private BarcodeScannerActivity injectBarcodeScannerActivity(
      BarcodeScannerActivity instance) {
    // Camera UI settings are read from the parent component on every injection rather than cached
    // here, and a null result throws NullPointerException.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseBarcodeScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when barcodeModule is unset. The three
     * optional modules then fall back to fresh default instances, and sDKUIComponent is checked
     * the same way.
     */
    public BarcodeCameraComponent build() {
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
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
      return new DaggerBarcodeCameraComponent(barcodeModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }

    private BarcodeModule barcodeModule;

    /**
     * Setters reject null at once through checkNotNull, so a null argument fails here rather than
     * at build time. Calling a setter again replaces the earlier value.
     */
    public Builder barcodeModule(BarcodeModule barcodeModuleParam) {
      this.barcodeModule = Preconditions.checkNotNull(barcodeModuleParam);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModuleParam) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModuleParam);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModuleParam) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModuleParam);
      return this;
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModuleParam) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModuleParam);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponentParam);
      return this;
    }
  }

  /**
   * Each adapter forwards every get to the parent component without caching, and throws
   * NullPointerException if the parent returns null.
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

  private static final class BarcodeDetectorProvider implements Provider<FrameScanner> {
    private final SDKUIComponent sDKUIComponent;

    BarcodeDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public FrameScanner get() {
      // The frame scanner returned here is the one initialize passes to the barcode camera view
      // model.
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeDetector());
    }
  }
}
