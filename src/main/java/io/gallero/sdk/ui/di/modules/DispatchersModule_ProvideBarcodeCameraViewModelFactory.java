/*
 * Exposes DispatchersModule's IDispatchersProvider as a javax.inject Provider. get() holds no
 * cache and calls the module each time, so whether callers share one dispatchers provider depends
 * only on the module.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DispatchersModule_ProvideBarcodeCameraViewModelFactory implements Provider<IDispatchersProvider> {
    private final DispatchersModule module;

    public DispatchersModule_ProvideBarcodeCameraViewModelFactory(DispatchersModule module) {
        this.module = module;
    }

    @Override
    public IDispatchersProvider get() {
        return provideBarcodeCameraViewModel(module);
    }

    public static DispatchersModule_ProvideBarcodeCameraViewModelFactory create(
            DispatchersModule module) {
        return new DispatchersModule_ProvideBarcodeCameraViewModelFactory(module);
    }

    /**
     * A null from the module surfaces here as a NullPointerException rather than being handed on
     * to the caller.
     */
    public static IDispatchersProvider provideBarcodeCameraViewModel(DispatchersModule instance) {
        return Preconditions.<IDispatchersProvider>checkNotNull(instance.provideBarcodeCameraViewModel());
    }
}
