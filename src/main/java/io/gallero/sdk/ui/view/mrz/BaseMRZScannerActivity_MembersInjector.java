/*
 * Sets the camera UI settings and the view model factory on an MRZ scanner activity, taking both
 * from providers given at construction. create and the constructor are two ways to build the same
 * object. injectMembers keeps no state per activity, so one injector can serve any number of
 * activity instances.
 */
package io.gallero.sdk.ui.view.mrz;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseMRZScannerActivity_MembersInjector implements MembersInjector<BaseMRZScannerActivity> {
    private final Provider<CameraUiSettings> cameraUiSettingsProvider;

    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public BaseMRZScannerActivity_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider
            , Provider<ViewModelProvider.Factory> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<BaseMRZScannerActivity> create(Provider<CameraUiSettings> cameraUiSettingsProvider
            , Provider<ViewModelProvider.Factory> factoryProvider) {
        return new BaseMRZScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    /**
     * Writes only the factory field. The camera settings field is set through the base class's own
     * injector.
     */
    public static void injectFactory(BaseMRZScannerActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseMRZScannerActivity instance) {
        NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
