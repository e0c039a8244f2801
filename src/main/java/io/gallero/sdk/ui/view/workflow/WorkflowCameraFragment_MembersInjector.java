/*
 * Performs member injection on the workflow camera fragment. The camera UI settings are set
 * through the base fragment's injector and the view model factory through injectFactory. Each
 * value comes from a provider passed at construction.
 */
package io.gallero.sdk.ui.view.workflow;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class WorkflowCameraFragment_MembersInjector implements MembersInjector<WorkflowCameraFragment> {
    private final Provider<CameraUiSettings> cameraUiSettingsProvider;

    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public WorkflowCameraFragment_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<WorkflowCameraFragment> create(
            Provider<CameraUiSettings> cameraUiSettingsProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        return new WorkflowCameraFragment_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    /**
     * Assigns the fragment's factory field directly, overwriting any earlier value.
     */
    public static void injectFactory(WorkflowCameraFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(WorkflowCameraFragment instance) {
        // Settings are set first, then the factory. Each get() is evaluated when injectMembers
        // runs, so the values reflect the providers at injection time.
        BaseFragment_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
