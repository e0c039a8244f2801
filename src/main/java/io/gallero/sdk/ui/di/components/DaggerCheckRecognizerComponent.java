package io.gallero.sdk.ui.di.components;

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

import ye.a_2;

/**
 * Component for CheckRecognizerActivity. It wires the check camera and permission view models into
 * one ViewModelProvider.Factory and takes the recognizer, contour detector, image processor and
 * result repositories from SDKUIComponent.
 */
@SuppressWarnings("all")
public final class DaggerCheckRecognizerComponent implements CheckRecognizerComponent {
  private final SDKUIComponent sDKUIComponent;

  private final DaggerCheckRecognizerComponent checkRecognizerComponent = this;

  private a_2<FrameCheckRecognizer> checkRecognizerProvider;

  private a_2<ContourDetector> contourDetectorProvider;

  private a_2<ImageProcessor> imageProcessorProvider;

  private a_2<ResultRepository<Object>> provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider;

  private a_2<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  private a_2<Set<ResultRepository<Object>>> resultRepositoriesProvider;

  private a_2<ViewModel> provideCheckCameraViewModelProvider;

  private a_2<Context> provideContextProvider;

  private a_2<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private a_2<ViewModel> provideBarcodeCameraViewModelProvider2;

  private a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private a_2<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerCheckRecognizerComponent(CheckModule checkModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    // Stored before initialize; injection reads this field for camera UI settings.
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(checkModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. The dispatchers and result repository providers must
   * exist before the check camera view model's factory is created, because an unassigned field
   * would be passed as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CheckModule checkModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.checkRecognizerProvider = new CheckRecognizerProvider(sDKUIComponentParam);
    this.contourDetectorProvider = new ContourDetectorProvider(sDKUIComponentParam);
    this.imageProcessorProvider = new ImageProcessorProvider(sDKUIComponentParam);
    // Yields the IDispatchersProvider from DispatchersModule, not a view model, for the check
    // camera view model.
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    this.resultRepositoriesProvider = new ResultRepositoriesProvider(sDKUIComponentParam);
    // The check result repository is derived from the whole set of result repositories the parent
    // component exposes.
    a_2<ResultRepository<Object>> provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider = lc.c_2.b(CheckModule_ProvideCheckRecognizerResultRepository$rtu_ui_bundle_releaseFactory.create(checkModuleParam, resultRepositoriesProvider));
    this.provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider = provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider;
    // The check camera view model needs the recognizer, contour detector, image processor,
    // dispatchers and result repository. All of these are assigned above.
    this.provideCheckCameraViewModelProvider = lc.c_2.b(CheckModule_ProvideCheckCameraViewModelFactory.create(checkModuleParam, checkRecognizerProvider, contourDetectorProvider, imageProcessorProvider, provideBarcodeCameraViewModelProvider, provideCheckRecognizerResultRepository$rtu_ui_bundle_releaseProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider2 = lc.c_2.b(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Two entries are chained here, for the check camera view model and the permission view model,
    // and the count given first matches them.
    this.mapOfClassOfAndProviderOfViewModelProvider = lc.d_2.b(2).c(CheckCameraViewModel.class, provideCheckCameraViewModelProvider).c(PermissionViewModel.class, provideBarcodeCameraViewModelProvider2).b();
    this.bindViewModelFactoryProvider = lc.c_2.b(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Camera UI settings and the view model factory are read when an activity is injected, not when
   * the component is built.
   */
  private CheckRecognizerActivity injectCheckRecognizerActivity(CheckRecognizerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, lc.e_2.d(sDKUIComponent.cameraUiSettings()));
    BaseCheckRecognizerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void inject(CheckRecognizerActivity activity) {
    injectCheckRecognizerActivity(activity);
  }

  private static final class ContextProvider implements a_2<Context> {
    private final SDKUIComponent sDKUIComponent;

    ContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Context get() {
      return lc.e_2.d(sDKUIComponent.provideContext());
    }
  }

  /**
   * Like the other provider classes here, it asks the parent component on every get() and keeps
   * nothing but the component reference.
   */
  private static final class ResultRepositoriesProvider implements a_2<Set<ResultRepository<Object>>> {
    private final SDKUIComponent sDKUIComponent;

    ResultRepositoriesProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Set<ResultRepository<Object>> get() {
      return lc.e_2.d(sDKUIComponent.resultRepositories());
    }
  }

  private static final class ImageProcessorProvider implements a_2<ImageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    ImageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ImageProcessor get() {
      return lc.e_2.d(sDKUIComponent.imageProcessor());
    }
  }

  private static final class ContourDetectorProvider implements a_2<ContourDetector> {
    private final SDKUIComponent sDKUIComponent;

    ContourDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ContourDetector get() {
      return lc.e_2.d(sDKUIComponent.contourDetector());
    }
  }

  private static final class CheckRecognizerProvider implements a_2<FrameCheckRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    CheckRecognizerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public FrameCheckRecognizer get() {
      return lc.e_2.d(sDKUIComponent.checkRecognizer());
    }
  }

  public static final class Builder {
    private CheckModule checkModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder checkModule(CheckModule checkModule) {
      this.checkModule = lc.e_2.b(checkModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = lc.e_2.b(viewModelFactoryModule);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = lc.e_2.b(permissionsModule);
      return this;
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = lc.e_2.b(dispatchersModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = lc.e_2.b(sDKUIComponent);
      return this;
    }

    /**
     * Every module here has a default instance, including CheckModule. Only SDKUIComponent has
     * none, so a caller must supply at least that.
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
      lc.e_2.a(sDKUIComponent, SDKUIComponent.class);
      return new DaggerCheckRecognizerComponent(checkModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }
}
