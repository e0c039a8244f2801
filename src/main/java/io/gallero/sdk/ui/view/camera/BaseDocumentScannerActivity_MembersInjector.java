/*
 * Dagger members injector for BaseDocumentScannerActivity. It holds providers for the camera UI
 * settings and the view model factory, and injectMembers fills both fields. The inherited field is
 * filled through NFBaseActivity's injector.
 */
package io.gallero.sdk.ui.view.camera;

import androidx.lifecycle.ViewModelProvider;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseDocumentScannerActivity_MembersInjector implements MembersInjector<BaseDocumentScannerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseDocumentScannerActivity_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseDocumentScannerActivity> create(Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseDocumentScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseDocumentScannerActivity instance) {
    // The inherited field is set first, through the superclass injector's static method, and then
    // this class's own factory.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The viewModels delegates read factory lazily, so an activity whose factory was never set fails
   * with an uninitialized lateinit error the first time it uses a view model.
   */
  public static void injectFactory(BaseDocumentScannerActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
