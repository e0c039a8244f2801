/*
 * Fills the injectable fields of a license plate scanner activity from two Dagger providers.
 * injectMembers asks the camera UI settings provider and the view model factory provider for a
 * value each time it runs. It hands the settings to the base activity's injector and assigns the
 * factory directly.
 */
package io.gallero.sdk.ui.view.licenseplate;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseLicensePlateScannerActivity_MembersInjector implements MembersInjector<BaseLicensePlateScannerActivity> {
    private final Provider<CameraUiSettings> cameraUiSettingsProvider;

    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public BaseLicensePlateScannerActivity_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider
            , Provider<ViewModelProvider.Factory> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<BaseLicensePlateScannerActivity> create(Provider<CameraUiSettings> cameraUiSettingsProvider
            , Provider<ViewModelProvider.Factory> factoryProvider) {
        return new BaseLicensePlateScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    /**
     * Static, so generated component code can set the field without an injector instance. It
     * stores whatever it receives and does not check for null.
     */
    public static void injectFactory(BaseLicensePlateScannerActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseLicensePlateScannerActivity instance) {
        NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
