/*
 * Wires the text data scanner screen: it builds a two-entry view model map, wraps it in a
 * ViewModelProvider.Factory and injects that factory plus camera UI settings into
 * TextDataScannerActivity. Only two services come from the parent SDKUIComponent, the generic text
 * recognizer and the Context, each fetched lazily by a small provider class. The builder requires
 * only the parent component; all three modules default to new instances. The view models and the
 * factory are wrapped in DoubleCheck, so each is created at most once per component instance.
 */
package io.gallero.sdk.ui.di.components;

import dagger.internal.DoubleCheck;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.gallero.textrecognition.GenericTextRecognizer;

import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.generictext.BaseTextDataScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity;
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import java.util.Map;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class DaggerTextDataScannerComponent implements TextDataScannerComponent {
  private Provider<ViewModel> provideTextDataScannerViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  /**
   * Despite the name, this is the scoped provider for the PermissionViewModel entry, built from
   * PermissionsModule.
   */
  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Maps view model class to provider, not to instances; holds the two entries put in
   * initialize().
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<GenericTextRecognizer> genericTextRecognizerProvider;

  private final DaggerTextDataScannerComponent textDataScannerComponent = this;

  /**
   * Kept for injection, which reads cameraUiSettings() from it on every call.
   */
  private final SDKUIComponent sDKUIComponent;

  private DaggerTextDataScannerComponent(
      TextDataScannerCameraViewModule textDataScannerCameraViewModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(
        textDataScannerCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new DaggerTextDataScannerComponent.Builder();
  }

  /**
   * Assignments run in dependency order; a provider read before it is assigned would be captured
   * as null by the factory that receives it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final TextDataScannerCameraViewModule textDataScannerCameraViewModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    this.genericTextRecognizerProvider = new GenericTextRecognizerProvider(sDKUIComponentParam);
    // Scoped, so the recognizer is fetched from the parent once, at the first get(), and the same
    // view model is reused afterward.
    this.provideTextDataScannerViewModelProvider = DoubleCheck.provider(TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory.create(textDataScannerCameraViewModuleParam, genericTextRecognizerProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    // The permission use case is unscoped, but it is only requested when the scoped permission
    // view model is first built.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Keys are the view model classes; the 2 matches the two put calls and must grow with any new
    // entry.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(TextDataScannerCameraViewModel.class, provideTextDataScannerViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // Built after the map it consumes; DoubleCheck makes every injection receive the same factory
    // object.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(TextDataScannerActivity textDataScannerActivity) {
    injectTextDataScannerActivity(textDataScannerActivity);
  }

  /**
   * Camera settings are set before the factory; a null from cameraUiSettings() throws
   * NullPointerException before the factory is injected.
   */
  private TextDataScannerActivity injectTextDataScannerActivity(TextDataScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseTextDataScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * No caching: each get() asks the parent again, so a null Context fails with
   * NullPointerException at first use rather than at build time.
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

  /**
   * Same lazy lookup as ContextProvider, for the recognizer the text view model needs.
   */
  private static final class GenericTextRecognizerProvider implements Provider<GenericTextRecognizer> {
    private final SDKUIComponent sdkUIComponent;

    GenericTextRecognizerProvider(SDKUIComponent sdkUIComponent) {
      this.sdkUIComponent = sdkUIComponent;
    }

    @Override
    public GenericTextRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sdkUIComponent.genericTextRecognizer());
    }
  }

  public static final class Builder {
    private TextDataScannerCameraViewModule textDataScannerCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Only SDKUIComponent is mandatory and its absence throws IllegalStateException; unset modules
     * are replaced by default instances.
     */
    public TextDataScannerComponent build() {
      if (textDataScannerCameraViewModule == null) {
        this.textDataScannerCameraViewModule = new TextDataScannerCameraViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerTextDataScannerComponent(textDataScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }

    public Builder textDataScannerCameraViewModule(
        TextDataScannerCameraViewModule textDataScannerCameraViewModule) {
      // Rejects null at once with NullPointerException; a later call replaces the stored module.
      this.textDataScannerCameraViewModule = Preconditions.checkNotNull(textDataScannerCameraViewModule);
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
