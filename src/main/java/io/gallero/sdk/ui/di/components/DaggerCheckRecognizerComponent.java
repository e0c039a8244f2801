/*
 * Wires the check recognizer screen to its dependencies. The builder gathers optional modules and
 * a required SDKUIComponent, the constructor stores the parent and calls initialize to link
 * providers, and inject gives a CheckRecognizerActivity its camera UI settings and a
 * ViewModelProvider.Factory. Recognizer, contour detector, image processor, context and a set of
 * result repositories come from the parent through forwarding providers. CheckModule derives one
 * result repository from that set, and it feeds the CheckCameraViewModel binding along with the
 * recognizer, detector, processor and dispatchers. That binding and the PermissionViewModel
 * binding sit in a class-keyed map behind one factory.
 */
package io.gallero.sdk.ui.di.components;

import dagger.internal.MapProviderFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.check.frame.FrameCheckRecognizer;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.CheckModule;
import io.gallero.sdk.ui.di.modules.CheckModule_ProvideCheckCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.CheckModule_ProvideCheckRecognizerResultRepository$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.check.BaseCheckRecognizerActivity_MembersInjector;
import io.gallero.sdk.ui.view.check.CheckCameraViewModel;
import io.gallero.sdk.ui.view.check.CheckRecognizerActivity;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
@SuppressWarnings("all")
public final class DaggerCheckRecognizerComponent implements CheckRecognizerComponent {
  /**
   * Parent component, used directly at injection time for the camera UI settings.
   */
  private final SDKUIComponent sDKUIComponent;

  private final DaggerCheckRecognizerComponent checkRecognizerComponent = this;

  private Provider<FrameCheckRecognizer> checkRecognizerProvider;

  private Provider<ContourDetector> contourDetectorProvider;

  private Provider<ImageProcessor> imageProcessorProvider;

  /**
   * Memoized, so CheckModule's repository binding runs at most once per component and its result
   * is reused.
   */
  private Provider<ResultRepository<Object>> provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider;

  /**
   * Supplies the IDispatchersProvider from DispatchersModule without caching in this component;
   * the check view model consumes it.
   */
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  /**
   * Not cached: each get() asks the parent for the set again.
   */
  private Provider<Set<ResultRepository<Object>>> resultRepositoriesProvider;

  private Provider<ViewModel> provideCheckCameraViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider2;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Private, so only Builder.build creates instances, after supplying defaults for any module left
   * unset.
   */
  private DaggerCheckRecognizerComponent(CheckModule checkModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // Wires the graph without creating objects; these are made on the first get() of the relevant
    // provider.
    initialize(checkModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any binding that takes it as an argument, since arguments are
   * captured by value at create time. resultRepositoriesProvider must precede the repository
   * binding, and that binding must precede the view-model binding that consumes it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CheckModule checkModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.checkRecognizerProvider = new CheckRecognizerProvider(sDKUIComponentParam);
    this.contourDetectorProvider = new ContourDetectorProvider(sDKUIComponentParam);
    this.imageProcessorProvider = new ImageProcessorProvider(sDKUIComponentParam);
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    this.resultRepositoriesProvider = new ResultRepositoriesProvider(sDKUIComponentParam);
    // Held in a local and then stored; the local passed to the view-model binding below is the
    // same object as the field.
    Provider<ResultRepository<Object>> provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(CheckModule_ProvideCheckRecognizerResultRepository$rtu_ui_bundle_releaseFactory.create(checkModuleParam, resultRepositoriesProvider));
    this.provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider = provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider;
    // Memoized: one CheckCameraViewModel per component, created on the first get().
    this.provideCheckCameraViewModelProvider = DoubleCheck.provider(CheckModule_ProvideCheckCameraViewModelFactory.create(checkModuleParam, checkRecognizerProvider, contourDetectorProvider, imageProcessorProvider, provideBarcodeCameraViewModelProvider, provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    // The permission binding depends only on the context-backed permission use case, which is left
    // uncached here.
    this.provideBarcodeCameraViewModelProvider2 = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Two entries, matching builder(2); the raw Provider cast adapts the map factory's result to
    // the field type. Adding a view model means adding a put and raising the count.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(CheckCameraViewModel.class, provideCheckCameraViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider2).build();
    // Last in the sequence because it needs the finished map provider; memoized, so every
    // injection receives the same factory.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Settings come from the parent on each call and a null value throws; the factory is built once
   * and shared by all later injections.
   */
  private CheckRecognizerActivity injectCheckRecognizerActivity(CheckRecognizerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseCheckRecognizerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Each call injects the given activity; no state is kept per activity.
   */
  @Override
  public void inject(CheckRecognizerActivity activity) {
    injectCheckRecognizerActivity(activity);
  }

  /**
   * Forwards to the parent's provideContext on each get(), with a null result rejected.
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
   * Returns whatever set the parent holds on each call; an empty set is passed on as is, and only
   * null is rejected.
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
   * Forwards to the parent's imageProcessor on each call without caching.
   */
  private static final class ImageProcessorProvider implements Provider<ImageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    ImageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ImageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageProcessor());
    }
  }

  /**
   * Forwards to the parent's contourDetector on each call without caching.
   */
  private static final class ContourDetectorProvider implements Provider<ContourDetector> {
    private final SDKUIComponent sDKUIComponent;

    ContourDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ContourDetector get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.contourDetector());
    }
  }

  /**
   * Forwards to the parent's checkRecognizer on each call; a null result throws
   * NullPointerException.
   */
  private static final class CheckRecognizerProvider implements Provider<FrameCheckRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    CheckRecognizerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public FrameCheckRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.checkRecognizer());
    }
  }

  /**
   * Setters reject null arguments at once with NullPointerException, and repeated calls overwrite
   * earlier values.
   */
  public static final class Builder {
    private CheckModule checkModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder checkModule(CheckModule checkModule) {
      this.checkModule = Preconditions.checkNotNull(checkModule);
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
     * Only sDKUIComponent is required, so builder().sDKUIComponent(parent).build() is enough; all
     * four modules default to new instances. Those defaults are written into the builder, so
     * calling build() again reuses the same module objects.
     */
    public CheckRecognizerComponent build() {
      if (checkModule == null) {
        this.checkModule = new CheckModule();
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
      return new DaggerCheckRecognizerComponent(checkModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }
}
