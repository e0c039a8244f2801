/*
 * Injects dependencies into a multiple objects detector fragment. The camera UI settings are
 * routed through the base fragment's injector rather than the activity base injector used by the
 * scanner activities. The view model factory is assigned to the fragment's own factory field. Both
 * values come from providers fixed at construction and are fetched on each injectMembers call.
 */
package io.gallero.sdk.ui.view.multiple_objects;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseMultipleObjectsDetectorFragment_MembersInjector implements MembersInjector<BaseMultipleObjectsDetectorFragment> {
    private final Provider<CameraUiSettings> cameraUiSettingsProvider;

    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public BaseMultipleObjectsDetectorFragment_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<BaseMultipleObjectsDetectorFragment> create(
            Provider<CameraUiSettings> cameraUiSettingsProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
        return new BaseMultipleObjectsDetectorFragment_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    /**
     * Public and static, so callers that already hold a factory can set it without building an
     * injector.
     */
    public static void injectFactory(BaseMultipleObjectsDetectorFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseMultipleObjectsDetectorFragment instance) {
        BaseFragment_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
