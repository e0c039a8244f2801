/*
 * Sets the injected members of a BaseTextDataScannerActivity. The camera UI settings go through
 * the base activity's injector, and the view model factory is written directly to the activity's
 * field. Each injectMembers call asks both providers again, so the providers' scope decides
 * whether instances are shared between activities.
 */
package io.gallero.sdk.ui.view.generictext;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTextDataScannerActivity_MembersInjector implements MembersInjector<BaseTextDataScannerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseTextDataScannerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseTextDataScannerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseTextDataScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseTextDataScannerActivity instance) {
    // The base class's member is filled before the subclass's own field, through NFBaseActivity's
    // injector rather than a direct field write.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This method is static and public, so a caller holding an activity can set the factory without
   * an injector instance.
   */
  public static void injectFactory(BaseTextDataScannerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
