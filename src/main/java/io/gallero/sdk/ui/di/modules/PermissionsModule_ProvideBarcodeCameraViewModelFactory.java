package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;

import lc.e_2;

import ye.a_2;

/**
 * Yields the ViewModel that PermissionsModule.provideBarcodeCameraViewModel builds from the camera
 * permission check use case alone.
 */
public final class PermissionsModule_ProvideBarcodeCameraViewModelFactory implements a_2 {
  private final PermissionsModule module;

  private final a_2<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  public PermissionsModule_ProvideBarcodeCameraViewModelFactory(PermissionsModule module,
      a_2<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider) {
    this.module = module;
    this.checkCameraPermissionUseCaseProvider = checkCameraPermissionUseCaseProvider;
  }

  @Override
  public ViewModel get() {
    // The use case is fetched anew on each call. No ViewModel is kept here, so repeated get()
    // calls ask the module again.
    return provideBarcodeCameraViewModel(module, checkCameraPermissionUseCaseProvider.get());
  }

  public static PermissionsModule_ProvideBarcodeCameraViewModelFactory create(
      PermissionsModule module,
      a_2<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider) {
    return new PermissionsModule_ProvideBarcodeCameraViewModelFactory(module, checkCameraPermissionUseCaseProvider);
  }

  public static ViewModel provideBarcodeCameraViewModel(PermissionsModule instance,
      CheckCameraPermissionUseCase checkCameraPermissionUseCase) {
    return e_2.e(instance.provideBarcodeCameraViewModel(checkCameraPermissionUseCase));
  }
}
