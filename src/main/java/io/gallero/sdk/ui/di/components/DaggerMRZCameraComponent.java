/*
 * Builds the object graph for MRZScannerActivity. Builder collects the modules and the parent
 * SDKUIComponent, and the constructor stores the parent and runs initialize once to link the
 * providers. inject then sets the activity's camera UI settings and its ViewModelProvider.Factory.
 * Context, recognizer and camera UI settings come from the parent on every request and are
 * null-checked. The scanning session, both view models and the factory are cached by DoubleCheck
 * per component instance, so a second inject on the same component hands out the same factory and
 * view models. The view models reach the factory only through a two-entry map keyed by view model
 * class.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.di.modules.MrzModule;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mrz.BaseMRZScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity;
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import java.util.Map;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import mrz.MrzRecognizer;

public final class DaggerMRZCameraComponent implements MRZCameraComponent {
  /**
   * Read directly for the camera UI settings on every inject; the provider adapters below keep
   * their own reference to the same object.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerMRZCameraComponent mRZCameraComponent = this;

  private Provider<Context> provideContextProvider;

  /**
   * Not cached: each get() asks the parent for the recognizer again, so the view model receives
   * whatever the parent returns at that moment.
   */
  private Provider<MrzRecognizer> mrzScannerProvider;

  private Provider<MrzScanningSession> provideMrzScanningSession$rtu_ui_bundle_releaseProvider;

  private Provider<ViewModel> provideMrzCameraViewModelProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Private, so instances come only from Builder.build after its argument checks; the parent is
   * stored first and initialize runs once, here.
   */
  private DaggerMRZCameraComponent(MrzModule mrzModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(mrzModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only links providers; no objects are created yet. Each factory receives the field values
   * current at that moment, and an unassigned field is still null. So the session provider must be
   * assigned before the MRZ view model provider, the context provider before the permission use
   * case, and both view model providers before the map.
   */
  private void initialize(final MrzModule mrzModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    this.mrzScannerProvider = new MrzScannerProvider(sDKUIComponentParam);
    this.provideMrzScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory.create(mrzModuleParam));
    // The first get() builds the view model from the recognizer and session providers, and later
    // calls return that same object.
    this.provideMrzCameraViewModelProvider = DoubleCheck.provider(MrzModule_ProvideMrzCameraViewModelFactory.create(mrzModuleParam, mrzScannerProvider, provideMrzScanningSession$rtu_ui_bundle_releaseProvider));
    this.provideContextProvider = new MrzContextProvider(sDKUIComponentParam);
    // Not cached, so each get() may build a new use case around a freshly fetched context.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Two entries, matching builder(2): MrzCameraViewModel maps to the MRZ view model provider and
    // PermissionViewModel to the permission one.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MrzCameraViewModel.class, provideMrzCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // Cached, so every inject on this component hands out the same factory.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Camera UI settings are set before the factory. If the parent returns null settings, a
   * NullPointerException is thrown and the factory is never fetched. The first call creates the
   * cached factory.
   */
  private MRZScannerActivity injectMRZScannerActivity(MRZScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseMRZScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  @Override()
  public void inject(MRZScannerActivity activity) {
    injectMRZScannerActivity(activity);
  }

  public static final class Builder {
    private MrzModule mrzModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * MrzModule and the SDKUIComponent have no default and must be set, or IllegalStateException
     * is thrown. The other two modules fall back to no-arg instances. Setting a value twice keeps
     * the last one.
     */
    public MRZCameraComponent build() {
      Preconditions.checkBuilderRequirement(mrzModule, MrzModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerMRZCameraComponent(mrzModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }

    public Builder mrzModule(MrzModule mrzModule) {
      this.mrzModule = Preconditions.checkNotNull(mrzModule);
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
   * Each get() asks the parent for its context anew and throws NullPointerException if the parent
   * returns null.
   */
  private static final class MrzContextProvider implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    MrzContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }

  private static final class MrzScannerProvider implements Provider<MrzRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    MrzScannerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override()
    public MrzRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.mrzScanner());
    }
  }
}
