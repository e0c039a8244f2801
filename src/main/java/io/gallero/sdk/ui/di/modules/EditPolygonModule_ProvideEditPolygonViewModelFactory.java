/*
 * Supplies the polygon editing ViewModel, wiring together the crop-and-rotate use case, the
 * polygon detection use case and the dispatchers provider. Each is pulled from its Provider when
 * get() runs and handed, in that order, to EditPolygonModule, whose result must be non-null. The
 * two use case factories in this package implement the matching Provider types, so they can be
 * passed in here as the providers.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPolygonModule_ProvideEditPolygonViewModelFactory implements Provider<ViewModel> {
    private final EditPolygonModule module;

    private final Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider;

    private final Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider;

    /**
     * Supplies the IDispatchersProvider given to the ViewModel;
     * DispatchersModule_ProvideBarcodeCameraViewModelFactory in this package is a Provider of that
     * type.
     */
    private final Provider<IDispatchersProvider> dispatchersProvider;

    public EditPolygonModule_ProvideEditPolygonViewModelFactory(EditPolygonModule module, Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider, Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider, Provider<IDispatchersProvider> dispatchersProvider) {
        this.module = module;
        this.cropAndRotateUseCaseProvider = cropAndRotateUseCaseProvider;
        this.detectPolygonOnPageUseCaseProvider = detectPolygonOnPageUseCaseProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public ViewModel get() {
        // Makes three provider lookups per call, so a new ViewModel may receive fresh or shared
        // use cases depending on how those providers scope them.
        return provideEditPolygonViewModel(module, cropAndRotateUseCaseProvider.get(), detectPolygonOnPageUseCaseProvider.get(), dispatchersProvider.get());
    }

    public static EditPolygonModule_ProvideEditPolygonViewModelFactory create(EditPolygonModule module, Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider, Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider, Provider<IDispatchersProvider> dispatchersProvider) {
        return new EditPolygonModule_ProvideEditPolygonViewModelFactory(module, cropAndRotateUseCaseProvider, detectPolygonOnPageUseCaseProvider, dispatchersProvider);
    }

    public static ViewModel provideEditPolygonViewModel(EditPolygonModule instance, CropAndRotateUseCase cropAndRotateUseCase, DetectPolygonOnPageUseCase detectPolygonOnPageUseCase, IDispatchersProvider dispatchers) {
        return Preconditions.<ViewModel>checkNotNull(instance.provideEditPolygonViewModel(cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchers));
    }
}
