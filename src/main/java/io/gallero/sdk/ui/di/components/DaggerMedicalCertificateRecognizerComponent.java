/*
 * Builds the object graph for MedicalCertificateRecognizerActivity. Builder collects four modules
 * and the parent SDKUIComponent, initialize links the providers once, and inject sets the
 * activity's camera UI settings and ViewModelProvider.Factory. The recognizer view model is made
 * from the parent's McRecognizer, a dispatchers object from DispatchersModule, and a result
 * repository that the module builds from the parent's set of repositories. A permission view model
 * is made from a camera-permission use case over the parent's context. Both view models sit in a
 * class-keyed map that the factory is built from. Only the repository, the two view models and the
 * factory are cached per component.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule;
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mc.BaseMedicalCertificateRecognizerActivity_MembersInjector;
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel;
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity;

import java.util.Map;
import java.util.Set;

import app.brariren.McRecognizer;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
public final class DaggerMedicalCertificateRecognizerComponent implements MedicalCertificateRecognizerComponent {
  /**
   * Used directly for camera UI settings on each inject; the private provider classes hold their
   * own reference.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerMedicalCertificateRecognizerComponent medicalCertificateRecognizerComponent = this;

  /**
   * Not cached: each get() returns the parent's current set after a null check.
   */
  private Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

  private Provider<McRecognizer> mcScannerProvider;

  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  /**
   * Cached by DoubleCheck, giving one repository per component instance.
   */
  private Provider<ResultRepository<Object>> provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseProvider;

  private Provider<ViewModel> provideMedicalCertificateRecognizerViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  /**
   * Holds the permission view model provider; the name without the 2 already holds the dispatchers
   * provider.
   */
  private Provider<ViewModel> provideBarcodeCameraViewModelProvider2;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Private, reached only through Builder.build; stores the parent before initialize links the
   * providers.
   */
  private DaggerMedicalCertificateRecognizerComponent(
      MedicalCertificateCameraViewModule medicalCertificateCameraViewModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(medicalCertificateCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Links providers without creating any objects. Each factory receives the field values current
   * at that moment. So the scanner, dispatchers and repository providers must be assigned before
   * the recognizer view model provider, and the context provider before the permission use case;
   * an unassigned field would still be null.
   */
  private void initialize(final MedicalCertificateCameraViewModule medicalCertificateCameraViewModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    // Adapter over the parent's mcScanner, re-fetched on every get().
    this.mcScannerProvider = new McScannerProvider(sDKUIComponentParam);
    // This field holds the IDispatchersProvider, not a view model. The permission view model is
    // the separate field ending in 2. It is not wrapped in DoubleCheck, unlike the view model
    // providers.
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    this.resultRepositoriesProvider = new ResultRepositoriesProvider(sDKUIComponentParam);
    // The repository provider is wrapped in DoubleCheck and depends on the set provider. That
    // set provider must be assigned on the line before.
    this.provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory.create(medicalCertificateCameraViewModuleParam, resultRepositoriesProvider));
    // Cached view model. The first get() pulls the recognizer from the parent, the dispatchers
    // object from the module and the shared repository; later calls return the same object.
    this.provideMedicalCertificateRecognizerViewModelProvider = DoubleCheck.provider(MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory.create(medicalCertificateCameraViewModuleParam, mcScannerProvider, provideBarcodeCameraViewModelProvider, provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseProvider));
    this.provideContextProvider = new MedicalCertificateContextProvider(sDKUIComponentParam);
    // Not cached, so each get() may build a fresh use case over a freshly fetched context.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider2 = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Two entries: MedicalCertificateCameraViewModel maps to the recognizer view model provider
    // and PermissionViewModel to the provider ending in 2. The map holds providers, so no view
    // model is built here.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MedicalCertificateCameraViewModel.class, provideMedicalCertificateRecognizerViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider2).build();
    // Built last because it takes the map; cached so each inject on this component gets the same
    // factory.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Sets camera UI settings through the base activity injector, then the factory through the
   * recognizer activity injector. Null settings from the parent throw NullPointerException before
   * the factory is fetched.
   */
  private MedicalCertificateRecognizerActivity injectMedicalCertificateRecognizerActivity(
      MedicalCertificateRecognizerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseMedicalCertificateRecognizerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The activity is changed in place, so the method returns nothing.
   */
  @Override()
  public void inject(MedicalCertificateRecognizerActivity activity) {
    injectMedicalCertificateRecognizerActivity(activity);
  }

  /**
   * Each setter rejects null with NullPointerException and returns the builder for chaining.
   */
  public static final class Builder {
    private MedicalCertificateCameraViewModule medicalCertificateCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * All four modules get no-arg defaults when unset, so only the SDKUIComponent is required;
     * without it build throws IllegalStateException. The builder keeps its fields, so calling
     * build again makes another component that shares the same module instances.
     */
    public MedicalCertificateRecognizerComponent build() {
      if (medicalCertificateCameraViewModule == null) {
        this.medicalCertificateCameraViewModule = new MedicalCertificateCameraViewModule();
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
      return new DaggerMedicalCertificateRecognizerComponent(medicalCertificateCameraViewModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }

    public Builder medicalCertificateCameraViewModule(
        MedicalCertificateCameraViewModule medicalCertificateCameraViewModule) {
      this.medicalCertificateCameraViewModule = Preconditions.checkNotNull(medicalCertificateCameraViewModule);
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

  /**
   * Each get() calls the parent's mcScanner and throws NullPointerException on a null result.
   */
  private static final class McScannerProvider implements Provider<McRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    McScannerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public McRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.mcScanner());
    }
  }

  /**
   * Hands out the parent's result repository set on every get() after a null check. Caching
   * happens only in the repository provider built on top of it.
   */
  private static final class ResultRepositoriesProvider implements Provider<Set<ResultRepository<Object>>> {
    private final SDKUIComponent sDKUIComponent;

    ResultRepositoriesProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public Set<ResultRepository<Object>> get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.resultRepositories());
    }
  }

  /**
   * Same null-checked, uncached lookup as the MRZ context adapter, over the parent's
   * provideContext.
   */
  private static final class MedicalCertificateContextProvider implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    MedicalCertificateContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }
}
