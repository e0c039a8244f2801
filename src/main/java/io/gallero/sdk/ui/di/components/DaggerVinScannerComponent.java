/*
 * Implements VinScannerComponent with a view model factory that serves VinScannerViewModel and
 * PermissionViewModel from a class-keyed map. inject fills VinScannerActivity with that factory
 * and with the camera UI settings of the parent SDKUIComponent. The constructor stores the parent
 * and calls initialize, which wires the providers into fields in dependency order; inject then
 * reads the parent and the factory provider. Builder fills in default module instances and refuses
 * to build without the parent.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.di.modules.VinScannerModule;
import io.gallero.sdk.ui.di.modules.VinScannerModule_ProvideVinScannerViewModelFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.vin.BaseVinScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.vin.VinScannerActivity;
import io.gallero.sdk.ui.view.vin.VinScannerViewModel;
import io.gallero.sdk.vin.VinScanner_Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerVinScannerComponent implements VinScannerComponent {
  private Provider<ViewModel> provideVinScannerViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Parent graph. It is read directly at injection for the camera UI settings and through
   * ContextProvider for the context.
   */
  private final SDKUIComponent sDKUIComponent;

  private DaggerVinScannerComponent(VinScannerModule vinScannerModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(vinScannerModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final VinScannerModule vinScannerModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Memoized: one VinScannerViewModel per component, wrapping a VinScanner made by a factory
    // that takes no dependencies.
    this.provideVinScannerViewModelProvider = DoubleCheck.provider(VinScannerModule_ProvideVinScannerViewModelFactory.create(vinScannerModuleParam, VinScanner_Factory.create()));
    // Each following assignment reads fields set above it, so this order must hold: context, then
    // the permission use case built on it, then the view model using that case, then the map of
    // both view models, then the factory. Reading a field before it is assigned would hand create
    // a null provider.
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    // Not memoized, so each get builds a new use case. Because the permission view model provider
    // below is memoized, that happens once per component.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The raw cast fits the built map provider to the field's generic type. The keys are the
    // classes requested from the factory.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(VinScannerViewModel.class, provideVinScannerViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // Memoized, so every inject call on this component hands out the same factory.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(VinScannerActivity vinScannerActivity) {
    injectVinScannerActivity(vinScannerActivity);
  }

  private VinScannerActivity injectVinScannerActivity(VinScannerActivity instance) {
    // Settings are fetched from the parent at injection time rather than captured in initialize. A
    // null from the parent throws NullPointerException here.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // The first inject call makes the memoized provider create the factory; later calls reuse it.
    BaseVinScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Looks the context up on every get instead of caching it, so the parent is asked each time the
   * permission use case is built.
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

  public static final class Builder {
    private VinScannerModule vinScannerModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * The module fields start null and this builder has no setters for them, so build creates each
     * module itself. Only the parent is required, and its absence throws IllegalStateException.
     */
    public VinScannerComponent build() {
      if (vinScannerModule == null) {
        this.vinScannerModule = new VinScannerModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerVinScannerComponent(vinScannerModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      // Rejects null immediately with NullPointerException.
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }
  }
}
