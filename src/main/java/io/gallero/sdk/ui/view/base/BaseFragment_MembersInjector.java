/*
 * Dagger members injector for BaseFragment. It keeps a provider of CameraUiSettings and, in
 * injectMembers, takes a value from it and writes that value into the fragment's cameraUiSettings
 * field. The constructor and create build the same injector.
 */
package io.gallero.sdk.ui.view.base;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  public BaseFragment_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<CameraUiSettings> cameraUiSettingsProvider) {
    return new BaseFragment_MembersInjector(cameraUiSettingsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The provider is asked again on each injection, so each fragment gets whatever it returns at
    // that moment.
    injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
  }

  public static void injectCameraUiSettings(BaseFragment instance, CameraUiSettings cameraUiSettings) {
    instance.cameraUiSettings = cameraUiSettings;
  }
}
