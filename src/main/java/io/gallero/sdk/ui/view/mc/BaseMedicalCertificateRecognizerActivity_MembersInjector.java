/*
 * Dagger members injector for the medical certificate recognizer activity. It holds providers for
 * camera UI settings and a view model factory. On injectMembers it resolves each one and stores it
 * on the instance. The settings go through the base activity's static injector, which owns that
 * field, while the factory is written here through injectFactory.
 */
package io.gallero.sdk.ui.view.mc;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseMedicalCertificateRecognizerActivity_MembersInjector implements MembersInjector<BaseMedicalCertificateRecognizerActivity> {
    private final Provider<CameraUiSettings> cameraUiSettingsProvider;

    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public BaseMedicalCertificateRecognizerActivity_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider
            , Provider<ViewModelProvider.Factory> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<BaseMedicalCertificateRecognizerActivity> create(Provider<CameraUiSettings> cameraUiSettingsProvider
            , Provider<ViewModelProvider.Factory> factoryProvider) {
        return new BaseMedicalCertificateRecognizerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    public static void injectFactory(BaseMedicalCertificateRecognizerActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseMedicalCertificateRecognizerActivity instance) {
        // Settings are injected first, then the factory. Both providers are queried on every
        // injectMembers call and are not cached in this class.
        NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
