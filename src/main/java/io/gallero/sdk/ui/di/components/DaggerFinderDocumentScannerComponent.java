/*
 * Everything is wired once in the constructor. Each dependency taken from the parent is wrapped in
 * a lambda, so the parent is asked only when a provider's get runs, not at construction. The two
 * view model providers feed a class-keyed map, the map feeds the factory provider, and inject
 * passes that factory provider to the activity's members injector together with a lazy camera UI
 * settings lookup. The builder must receive the parent before build; the module may be left out.
 */
package io.gallero.sdk.ui.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.FinderDocumentScannerModule;
import io.gallero.sdk.ui.di.modules.FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.camera.BaseFinderDocumentScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel;
import io.gallero.sdk.ui.view.camera.FinderDocumentScannerActivity;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase_Factory;

import javax.inject.Provider;

/**
 * The finder document scanner's graph over a parent SDKUIComponent, as DaggerDocumentScannerComponent
 * builds the document scanner's: its camera view model (FinderDocumentScannerModule) and the
 * permission view model, made once per component and handed out by one view model factory.
 */
public final class DaggerFinderDocumentScannerComponent implements FinderDocumentScannerComponent {
  private final SDKUIComponent parent;

  private final Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  private DaggerFinderDocumentScannerComponent(FinderDocumentScannerModule module, SDKUIComponent parent) {
    this.parent = parent;
    // DoubleCheck memoizes the provider, so the camera view model and the use cases passed to it
    // are created on the first get and reused for this component's lifetime; a second component
    // gets its own instance. checkNotNullFromComponent turns a null returned by the parent into a
    // NullPointerException at that get.
    Provider<ViewModel> cameraViewModel = DoubleCheck.provider(FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory.create(module,
        () -> Preconditions.checkNotNullFromComponent(parent.contourDetector()),
        SaveTakenPictureUseCase_Factory.create(() -> Preconditions.checkNotNullFromComponent(parent.draftPageFileStorage())),
        FilterDraftDocumentPageUseCase_Factory.create(() -> Preconditions.checkNotNullFromComponent(parent.draftPageProcessor())),
        RemoveDraftPageUseCase_Factory.create(() -> Preconditions.checkNotNullFromComponent(parent.provideCleaner())),
        FinalizePagesUseCase_Factory.create(() -> Preconditions.checkNotNullFromComponent(parent.draftPageStorageProcessor())),
        DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(new DispatchersModule())));
    // Only the parent's context is needed here. It goes to the camera permission check use case,
    // which the memoized provider builds once along with the view model.
    Provider<ViewModel> permissionViewModel = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(new PermissionsModule(),
        CheckCameraPermissionUseCase_Factory.create(() -> Preconditions.checkNotNullFromComponent(parent.provideContext()))));
    // The keys are the classes requested from the view model factory. builder(2) sizes the map for
    // exactly these two entries.
    Provider viewModels = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put(DocumentScannerCameraViewModel.class, cameraViewModel).put(PermissionViewModel.class, permissionViewModel).build();
    // Memoized, so every activity injected through this component receives the same factory
    // instance.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(new ViewModelFactoryModule(), viewModels));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FinderDocumentScannerActivity activity) {
    // A new members injector is made on each inject call. The camera UI settings are read from the
    // parent through the lambda when the injector asks for them, and a null there throws
    // NullPointerException.
    BaseFinderDocumentScannerActivity_MembersInjector.create(
        () -> Preconditions.checkNotNullFromComponent(parent.cameraUiSettings()), bindViewModelFactoryProvider).injectMembers(activity);
  }

  public static final class Builder {
    private FinderDocumentScannerModule finderDocumentScannerModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder finderDocumentScannerModule(FinderDocumentScannerModule module) {
      // Null is rejected at once with NullPointerException rather than at build.
      this.finderDocumentScannerModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    public FinderDocumentScannerComponent build() {
      if (finderDocumentScannerModule == null) {
        this.finderDocumentScannerModule = new FinderDocumentScannerModule();
      }
      // A missing parent makes build throw IllegalStateException naming SDKUIComponent; only the
      // module has a default.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerFinderDocumentScannerComponent(finderDocumentScannerModule, sDKUIComponent);
    }
  }
}
