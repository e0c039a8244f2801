/*
 * Dagger members injector for NFBaseActivity. Each time injectMembers runs, it fills the
 * activity's cameraUiSettings field from the provider it holds.
 */
package io.gallero.sdk.ui.view.base;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NFBaseActivity_MembersInjector implements MembersInjector<NFBaseActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  public NFBaseActivity_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
  }

  public static MembersInjector<NFBaseActivity> create(Provider<CameraUiSettings> cameraUiSettingsProvider) {
    return new NFBaseActivity_MembersInjector(cameraUiSettingsProvider);
  }

  @Override
  public void injectMembers(NFBaseActivity instance) {
    injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
  }

  /**
   * This method is static and needs no injector instance, so BaseDocumentScannerActivity's
   * injector calls it to fill this inherited field.
   */
  public static void injectCameraUiSettings(NFBaseActivity instance, CameraUiSettings cameraUiSettings) {
    instance.cameraUiSettings = cameraUiSettings;
  }
}
