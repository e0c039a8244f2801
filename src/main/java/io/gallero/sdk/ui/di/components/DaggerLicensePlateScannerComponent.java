/*
 * Builds the graph for LicensePlateScannerActivity from a parent SDKUIComponent. A
 * LicensePlateScanner from the parent feeds the license plate view model, and a Context feeds the
 * camera permission check used by the permission view model. Both are put in a class-keyed map
 * that a ViewModelProvider.Factory is built over. Construction goes from Builder through
 * initialize, which assigns providers in dependency order, and inject later sets the activity's
 * camera UI settings and the cached factory.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.licenseplate.BaseLicensePlateScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity;
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel;

import java.util.Map;

import app.licenseplate.LicensePlateScanner;
/**
 * Provider fields receive their only values in initialize, so they are all set before inject can
 * run.
 */
public final class DaggerLicensePlateScannerComponent implements LicensePlateScannerComponent {
  private Provider<LicensePlateScanner> licensePlateScannerProvider;

  private Provider<ViewModel> provideLicensePlateViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Held so inject can query cameraUiSettings from the parent on every call.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerLicensePlateScannerComponent licensePlateScannerComponent = this;

  /**
   * Private; Builder.build is the only path here and has already applied module defaults and
   * checked the parent.
   */
  private DaggerLicensePlateScannerComponent(
      LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(licensePlateScannerCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Suppression is for the raw cast on the map provider. Providers are assigned before the
   * factories that take them, since a factory created earlier would capture a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.licensePlateScannerProvider = new LicensePlateScannerProvider(sDKUIComponentParam);
    // DoubleCheck holds the first view model produced, even though the scanner adapter beneath it
    // re-queries the parent on each get().
    this.provideLicensePlateViewModelProvider = DoubleCheck.provider(LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory.create(licensePlateScannerCameraViewModuleParam, licensePlateScannerProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    // No caching at this level, so every get() goes to the factory. The cached provider on the
    // next line is its sole user here.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Size hint 2 matches the two puts. Asking for LicensePlateScannerCameraViewModel.class
    // returns provideLicensePlateViewModelProvider, which builds on the first get() and returns
    // that instance afterwards.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(LicensePlateScannerCameraViewModel.class, provideLicensePlateViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // The factory is cached too, so every injected activity served by this component shares one
    // factory.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(LicensePlateScannerActivity licensePlateScannerActivity) {
    injectLicensePlateScannerActivity(licensePlateScannerActivity);
  }

  /**
   * Camera UI settings are re-read from the parent on each call and throw NullPointerException if
   * null. The factory is taken from its cached provider.
   */
  private LicensePlateScannerActivity injectLicensePlateScannerActivity(LicensePlateScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseLicensePlateScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Uncached adapter over the parent's licensePlateScanner(), with a null result rejected by
   * NullPointerException.
   */
  private static final class LicensePlateScannerProvider implements Provider<LicensePlateScanner> {
    private final SDKUIComponent sDKUIComponent;

    LicensePlateScannerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public LicensePlateScanner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.licensePlateScanner());
    }
  }

  /**
   * Uncached adapter over the parent's provideContext(), with the same null check.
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
   * Any unset module falls back to a no-argument instance in build, while the parent component is
   * required. Setters reject null immediately.
   */
  public static final class Builder {
    private LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Created defaults stay in the builder, so a repeated build shares those modules but returns a
     * component with empty caches. IllegalStateException is thrown if sDKUIComponent was never
     * set.
     */
    public LicensePlateScannerComponent build() {
      if (licensePlateScannerCameraViewModule == null) {
        this.licensePlateScannerCameraViewModule = new LicensePlateScannerCameraViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerLicensePlateScannerComponent(licensePlateScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }

    public Builder licensePlateScannerCameraViewModule(
        LicensePlateScannerCameraViewModule licensePlateScannerCameraViewModule) {
      this.licensePlateScannerCameraViewModule = Preconditions.checkNotNull(licensePlateScannerCameraViewModule);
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
