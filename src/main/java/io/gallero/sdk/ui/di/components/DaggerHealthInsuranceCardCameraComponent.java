/*
 * Wires the dependencies of HealthInsuranceCardScannerActivity on top of a parent SDKUIComponent.
 * An EhicRecognizer from the parent feeds the health insurance card camera view model, and a
 * Context feeds the camera permission check behind the permission view model. Both view models are
 * registered by class in a map that backs a ViewModelProvider.Factory. The Builder supplies
 * modules and the parent, the constructor runs initialize in dependency order, and inject sets the
 * activity's camera UI settings and factory; view models and the factory are cached per component
 * instance.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import ehic.EhicRecognizer;

import javax.inject.Provider;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.hic.BaseHealthInsuranceCardScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import java.util.Map;

/**
 * All provider fields are set once in initialize during construction and stay unchanged
 * afterwards.
 */
public final class DaggerHealthInsuranceCardCameraComponent implements HealthInsuranceCardCameraComponent {
  private Provider<EhicRecognizer> ehicScannerProvider;

  private Provider<ViewModel> provideHealthInsuranceCardCameraViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Read directly by inject for cameraUiSettings on each call.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerHealthInsuranceCardCameraComponent healthInsuranceCardCameraComponent = this;

  /**
   * Reachable only through Builder.build, which guarantees non-null modules and a non-null parent.
   */
  private DaggerHealthInsuranceCardCameraComponent(
      HealthInsuranceCardCameraModule healthInsuranceCardCameraModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(healthInsuranceCardCameraModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning is for the raw Provider cast on the map. Each provider must be assigned
   * before any factory that receives it, so the recognizer precedes its view model and the Context
   * precedes the permission use case.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final HealthInsuranceCardCameraModule healthInsuranceCardCameraModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.ehicScannerProvider = new EhicScannerProvider(sDKUIComponentParam);
    // The recognizer adapter itself does not cache, but this view-model provider does, so the view
    // model is built once per component.
    this.provideHealthInsuranceCardCameraViewModelProvider = DoubleCheck.provider(HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory.create(healthInsuranceCardCameraModuleParam, ehicScannerProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    // Left uncached, so each get() reaches the factory directly. Only the cached permission
    // view-model provider below uses it.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Two entries with a size hint of 2. Looking up PermissionViewModel.class yields
    // provideBarcodeCameraViewModelProvider, whose first get() builds the view model from the
    // permission use case and whose later calls return that same object.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(HealthInsuranceCardCameraViewModel.class, provideHealthInsuranceCardCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // Cached, so repeated inject calls receive one shared factory.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(HealthInsuranceCardScannerActivity healthInsuranceCardScannerActivity) {
    injectHealthInsuranceCardScannerActivity(healthInsuranceCardScannerActivity);
  }

  /**
   * The parent's camera UI settings are read and null-checked on every call, while the factory
   * comes from its cached provider.
   */
  private HealthInsuranceCardScannerActivity injectHealthInsuranceCardScannerActivity(HealthInsuranceCardScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseHealthInsuranceCardScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Forwards each get() to the parent's ehicScanner() with no caching, throwing
   * NullPointerException if the parent returns null.
   */
  private static final class EhicScannerProvider implements Provider<EhicRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    EhicScannerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public EhicRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.ehicScanner());
    }
  }

  /**
   * Forwards each get() to the parent's provideContext() in the same way.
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
   * Modules default to no-argument instances in build when unset, but the parent component must be
   * supplied. Setters fail fast with NullPointerException on null.
   */
  public static final class Builder {
    private HealthInsuranceCardCameraModule healthInsuranceCardCameraModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Defaults are written back into the builder fields, so calling build again shares module
     * instances with the earlier component but starts with fresh caches. A missing parent throws
     * IllegalStateException.
     */
    public HealthInsuranceCardCameraComponent build() {
      if (healthInsuranceCardCameraModule == null) {
        this.healthInsuranceCardCameraModule = new HealthInsuranceCardCameraModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerHealthInsuranceCardCameraComponent(healthInsuranceCardCameraModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }

    public Builder healthInsuranceCardCameraModule(
        HealthInsuranceCardCameraModule healthInsuranceCardCameraModule) {
      this.healthInsuranceCardCameraModule = Preconditions.checkNotNull(healthInsuranceCardCameraModule);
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
}
