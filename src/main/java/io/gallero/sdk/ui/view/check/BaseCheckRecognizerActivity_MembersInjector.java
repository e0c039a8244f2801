/*
 * Dagger members injector for the check recognizer activity. It keeps two providers and asks each
 * for a value only when injectMembers runs, never at construction. The camera UI settings are
 * written through the base activity's injector and the view model factory through this class's own
 * static setter, in that order.
 */
package io.gallero.sdk.ui.view.check;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCheckRecognizerActivity_MembersInjector implements MembersInjector<BaseCheckRecognizerActivity> {
  private final Provider<CameraUiSettings> cameraUiSettingsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseCheckRecognizerActivity_MembersInjector(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.cameraUiSettingsProvider = cameraUiSettingsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseCheckRecognizerActivity> create(
      Provider<CameraUiSettings> cameraUiSettingsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseCheckRecognizerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BaseCheckRecognizerActivity instance) {
    // The camera settings field belongs to the base activity, so the base class injector sets it
    // before the field declared on this activity.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static and taking the target as an argument, so it can run without an injector instance; it
   * assigns the field directly, so the field must be visible from this package.
   */
  public static void injectFactory(BaseCheckRecognizerActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
