/*
 * Assembles the object graph a GenericDocumentRecognizerActivity needs, on top of a parent
 * SDKUIComponent. A recognizer, a scanning session and a result repository feed three view models,
 * which are keyed by class in a map behind a ViewModelProvider.Factory. The Builder collects three
 * modules and the required parent, the constructor wires every provider once through initialize,
 * and inject then hands the activity its camera UI settings and that factory. Providers wrapped in
 * DoubleCheck compute their value on the first get() and return that same object afterwards, so
 * each such value lives as long as this component instance.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.genericdocument.BaseGenericDocumentRecognizerActivity_MembersInjector;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import java.util.Map;
import java.util.Set;

/**
 * Every provider field is assigned only in initialize, during construction, so all of them are
 * non-null by the time inject can be called.
 */
public final class DaggerGenericDocumentComponent implements GenericDocumentComponent {
  private Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<GenericDocumentRecognizer> provideGenericDocumentRecognizer$rtu_ui_bundle_releaseProvider;

  private Provider<GenericDocumentScanningSession> provideGenericDocumentSession$rtu_ui_bundle_releaseProvider;

  private Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

  private Provider<ResultRepository<Object>> provideGenericDocumentResultRepository$rtu_ui_bundle_releaseProvider;

  private Provider<ViewModel> provideGenericDocumentCameraViewModelProvider;

  private Provider<ViewModel> provideGenericDocumentFieldListViewModelProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Kept so that inject can read cameraUiSettings from the parent directly on each call instead of
   * going through a provider.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerGenericDocumentComponent genericDocumentComponent = this;

  /**
   * Private, so instances come only from Builder.build, which has already filled in default
   * modules and checked that the parent is set.
   */
  private DaggerGenericDocumentComponent(
      GenericDocumentModule genericDocumentModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(genericDocumentModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning covers the raw Provider cast on the view-model map. Assignment order
   * matters because each provider is passed as an argument to later factories and would be
   * captured as null if assigned after them. For example, the session factory takes the recognizer
   * provider, and both view-model factories take the session provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final GenericDocumentModule genericDocumentModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.genericDocumentRecognizerProvider = new GenericDocumentRecognizerProvider(sDKUIComponentParam);
    // DoubleCheck keeps whatever the module factory returns on its first get(), so every later
    // consumer shares that one recognizer.
    this.provideGenericDocumentRecognizer$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory.create(genericDocumentModuleParam, genericDocumentRecognizerProvider));
    // The camera and field-list view models are both handed this single cached session provider,
    // so any session they obtain is the same object within one component.
    this.provideGenericDocumentSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory.create(genericDocumentModuleParam, provideGenericDocumentRecognizer$rtu_ui_bundle_releaseProvider));
    this.resultRepositoriesProvider = new ResultRepositoriesProvider(sDKUIComponentParam);
    // The parent's repository set goes in through the module factory, and the resulting repository
    // is cached for the field-list view model below.
    this.provideGenericDocumentResultRepository$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory.create(genericDocumentModuleParam, resultRepositoriesProvider));
    this.provideGenericDocumentCameraViewModelProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory.create(genericDocumentModuleParam, provideGenericDocumentSession$rtu_ui_bundle_releaseProvider, provideGenericDocumentRecognizer$rtu_ui_bundle_releaseProvider));
    this.provideGenericDocumentFieldListViewModelProvider = DoubleCheck.provider(GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory.create(genericDocumentModuleParam, provideGenericDocumentSession$rtu_ui_bundle_releaseProvider, provideGenericDocumentResultRepository$rtu_ui_bundle_releaseProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    // Not wrapped in DoubleCheck, so each get() goes straight to the factory. Its only consumer
    // here is the cached provider on the next line.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Three entries, matching the size hint of 3. A request for
    // GenericDocumentFieldListViewModel.class finds
    // provideGenericDocumentFieldListViewModelProvider. Its first get() builds the view model and
    // later calls return that same instance. A ViewModel class not put here has no entry in this
    // map.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(GenericDocumentCameraViewModel.class, provideGenericDocumentCameraViewModelProvider).put(GenericDocumentFieldListViewModel.class, provideGenericDocumentFieldListViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // The factory over the map is cached as well, so every inject call on this component hands out
    // the same ViewModelProvider.Factory.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(GenericDocumentRecognizerActivity genericDocumentRecognizerActivity) {
    injectGenericDocumentRecognizerActivity(genericDocumentRecognizerActivity);
  }

  /**
   * Camera UI settings are fetched from the parent on every call, and a null result throws
   * NullPointerException. The factory comes from the cached provider.
   */
  private GenericDocumentRecognizerActivity injectGenericDocumentRecognizerActivity(GenericDocumentRecognizerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseGenericDocumentRecognizerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Adapts the parent's recognizer to a Provider without caching, so each get() asks the parent
   * again and fails with NullPointerException if it returns null.
   */
  private static final class GenericDocumentRecognizerProvider implements Provider<GenericDocumentRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    GenericDocumentRecognizerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public GenericDocumentRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.genericDocumentRecognizer());
    }
  }

  /**
   * Same adapter pattern for the Context that the camera permission use case is created from.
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
   * Same adapter pattern for the parent's set of result repositories, read each time get() is
   * called.
   */
  private static final class ResultRepositoriesProvider implements Provider<Set<ResultRepository<Object>>> {
    private final SDKUIComponent sDKUIComponent;

    ResultRepositoriesProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Set<ResultRepository<Object>> get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.resultRepositories());
    }
  }

  /**
   * The three modules are optional, and build supplies no-argument instances for any not set; the
   * SDKUIComponent is mandatory. Each setter rejects null immediately with NullPointerException
   * rather than leaving it to build.
   */
  public static final class Builder {
    private GenericDocumentModule genericDocumentModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Missing modules are created and stored back into the builder. A second build call therefore
     * reuses those module instances but yields a new component whose cached providers start empty.
     * If sDKUIComponent was never set, this throws IllegalStateException.
     */
    public GenericDocumentComponent build() {
      if (genericDocumentModule == null) {
        this.genericDocumentModule = new GenericDocumentModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerGenericDocumentComponent(genericDocumentModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }

    public Builder genericDocumentModule(GenericDocumentModule genericDocumentModule) {
      this.genericDocumentModule = Preconditions.checkNotNull(genericDocumentModule);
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
