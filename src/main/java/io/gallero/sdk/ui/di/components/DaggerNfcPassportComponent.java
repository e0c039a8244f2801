/*
 * Wires the NFC passport scanner screen by turning four modules and an SDKUIComponent into a chain
 * of providers that ends in a ViewModelProvider.Factory, then injects that factory and the camera
 * UI settings into NfcPassportScannerFragment. Builder collects the parts, build() checks them and
 * calls the private constructor, which keeps the parent component and runs initialize() once.
 * initialize() creates the providers in dependency order, and the leaf providers ask the parent
 * component for a service on every get(). The two view models, the photo save callback and the
 * factory are wrapped in DoubleCheck, so each is created at most once per component instance.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fileio.ImageFileIOProcessor;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.NfcPassportModule;
import io.gallero.sdk.ui.di.modules.NfcPassportModule_ProvideNfcPassportViewModelFactory;
import io.gallero.sdk.ui.di.modules.NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.nfc.BaseNfcPassportFragment_MembersInjector;
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerFragment;
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel;
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase_Factory;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase_Factory;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase_Factory;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import mrz.MrzRecognizer;

import passport.PassportNfcReader;

import app.page.NfcPassportStorage;

import javax.inject.Provider;
public final class DaggerNfcPassportComponent implements NfcPassportComponent {
  private Provider<ViewModel> provideNfcPassportViewModelProvider;

  /**
   * Scoped provider for the PermissionViewModel map entry, built from PermissionsModule and the
   * camera permission use case.
   */
  private Provider<ViewModel> provideBarcodeCameraViewModelProvider2;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Yields a map from view model class to its provider, not to instances; it holds exactly the two
   * entries put in initialize().
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<PassportNfcReader> passportNfcScannerProvider;

  private Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider;

  private Provider<NfcPassportStorage> nfcPassportFileStorageProvider;

  private Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  private Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider;

  private Provider<PassportPhotoSaveCallback> providePassportPhotoSaveCallback$rtu_ui_bundle_releaseProvider;

  private Provider<MrzRecognizer> mrzScannerProvider;

  /**
   * Holds the IDispatchersProvider from DispatchersModule and is passed only to the NFC passport
   * view model factory.
   */
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  private Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private final DaggerNfcPassportComponent nfcPassportComponent = this;

  /**
   * Kept after construction because every injection reads cameraUiSettings() from it again.
   */
  private final SDKUIComponent sDKUIComponent;

  private DaggerNfcPassportComponent(
      NfcPassportModule nfcPassportModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam,
      DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(
        nfcPassportModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new DaggerNfcPassportComponent.Builder();
  }

  /**
   * Order matters: each provider is passed to a factory as soon as it is read, so a provider used
   * before its own assignment would be captured as null. The unchecked cast of the map provider to
   * a raw Provider is what the annotation suppresses.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final NfcPassportModule nfcPassportModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    // One Context provider is shared by the NFC state check and the camera permission check.
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkNfcStateUseCaseProvider = CheckNfcStateUseCase_Factory.create(provideContextProvider);
    this.passportNfcScannerProvider = new PassportNfcScannerProvider(sDKUIComponentParam);
    this.processNfcTagUseCaseProvider = ProcessNfcTagUseCase_Factory.create(passportNfcScannerProvider);
    this.nfcPassportFileStorageProvider = new NfcPassportFileStorageProvider(sDKUIComponentParam);
    this.imageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
    this.saveNfcPassportImageUseCaseProvider = SaveNfcPassportImageUseCase_Factory.create(nfcPassportFileStorageProvider, imageFileIOProcessorProvider);
    // DoubleCheck caches the module's callback, so one PassportPhotoSaveCallback is shared for the
    // life of this component.
    this.providePassportPhotoSaveCallback$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory.create(nfcPassportModuleParam));
    this.mrzScannerProvider = new MrzScannerProvider(sDKUIComponentParam);
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // Needs all six providers assigned above. Because it is scoped, its dependencies are fetched
    // once, at the first get(), and the same view model is returned afterward.
    this.provideNfcPassportViewModelProvider = DoubleCheck.provider(NfcPassportModule_ProvideNfcPassportViewModelFactory.create(nfcPassportModuleParam, checkNfcStateUseCaseProvider, processNfcTagUseCaseProvider, saveNfcPassportImageUseCaseProvider, providePassportPhotoSaveCallback$rtu_ui_bundle_releaseProvider, mrzScannerProvider, provideBarcodeCameraViewModelProvider));
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider2 = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The 2 matches the two put calls; a new view model needs its own put here, keyed by its
    // class, or the factory's map will not contain it.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(NfcPassportViewModel.class, provideNfcPassportViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider2).build();
    // Built last because it consumes the finished map; DoubleCheck makes every injection receive
    // the same factory object.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(NfcPassportScannerFragment fragment) {
    injectNfcPassportScannerFragment(fragment);
  }

  /**
   * Sets camera UI settings before the factory; a null from cameraUiSettings() throws
   * NullPointerException before the factory is injected.
   */
  private NfcPassportScannerFragment injectNfcPassportScannerFragment(
      NfcPassportScannerFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseNfcPassportFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Leaf adapter with no caching: each get() asks the parent again, so a null service fails with
   * NullPointerException at first use, not at build time.
   */
  private static final class ContextProvider implements Provider<Context> {
    private final SDKUIComponent sdkUIComponent;

    ContextProvider(SDKUIComponent sdkUIComponent) {
      this.sdkUIComponent = sdkUIComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sdkUIComponent.provideContext());
    }
  }

  private static final class PassportNfcScannerProvider implements Provider<PassportNfcReader> {
    private final SDKUIComponent sdkUIComponent;

    PassportNfcScannerProvider(SDKUIComponent sdkUIComponent) {
      this.sdkUIComponent = sdkUIComponent;
    }

    @Override
    public PassportNfcReader get() {
      return Preconditions.checkNotNullFromComponent(sdkUIComponent.passportNfcScanner());
    }
  }

  private static final class NfcPassportFileStorageProvider implements Provider<NfcPassportStorage> {
    private final SDKUIComponent sdkUIComponent;

    NfcPassportFileStorageProvider(SDKUIComponent sdkUIComponent) {
      this.sdkUIComponent = sdkUIComponent;
    }

    @Override
    public NfcPassportStorage get() {
      return Preconditions.checkNotNullFromComponent(sdkUIComponent.nfcPassportFileStorage());
    }
  }

  private static final class ImageFileIOProcessorProvider implements Provider<ImageFileIOProcessor> {
    private final SDKUIComponent sdkUIComponent;

    ImageFileIOProcessorProvider(SDKUIComponent sdkUIComponent) {
      this.sdkUIComponent = sdkUIComponent;
    }

    @Override
    public ImageFileIOProcessor get() {
      return Preconditions.checkNotNullFromComponent(sdkUIComponent.imageFileIOProcessor());
    }
  }

  private static final class MrzScannerProvider implements Provider<MrzRecognizer> {
    private final SDKUIComponent sdkUIComponent;

    MrzScannerProvider(SDKUIComponent sdkUIComponent) {
      this.sdkUIComponent = sdkUIComponent;
    }

    @Override
    public MrzRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sdkUIComponent.mrzScanner());
    }
  }

  /**
   * Collects modules and the parent component; setters may be called in any order and a repeated
   * call keeps the last value.
   */
  public static final class Builder {
    private NfcPassportModule nfcPassportModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * NfcPassportModule and SDKUIComponent are required and throw IllegalStateException if
     * missing; the other three modules fall back to default instances.
     */
    public NfcPassportComponent build() {
      Preconditions.checkBuilderRequirement(nfcPassportModule, NfcPassportModule.class);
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
      return new DaggerNfcPassportComponent(nfcPassportModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }

    public Builder nfcPassportModule(NfcPassportModule nfcPassportModule) {
      // A null module is rejected here with NullPointerException rather than later in build().
      this.nfcPassportModule = Preconditions.checkNotNull(nfcPassportModule);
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
  }
}
