/*
 * Supplies a CropAndRotateUseCase by resolving a PageProcessor and letting EditPolygonModule build
 * the use case from it; the result is null-checked before it is returned.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;

import dagger.internal.Preconditions;

import document.processing.PageProcessor;

import javax.inject.Provider;

public final class EditPolygonModule_ProvideCropAndRotateUseCaseFactory implements Provider<CropAndRotateUseCase> {
    private final EditPolygonModule module;

    private final Provider<PageProcessor> pageProcessorProvider;

    public EditPolygonModule_ProvideCropAndRotateUseCaseFactory(EditPolygonModule module, Provider<PageProcessor> pageProcessorProvider) {
        this.module = module;
        this.pageProcessorProvider = pageProcessorProvider;
    }

    @Override
    public CropAndRotateUseCase get() {
        // The PageProcessor is fetched on every call, so two get() calls share a processor only if
        // its provider returns the same one.
        return provideCropAndRotateUseCase(module, pageProcessorProvider.get());
    }

    public static EditPolygonModule_ProvideCropAndRotateUseCaseFactory create(EditPolygonModule module, Provider<PageProcessor> pageProcessorProvider) {
        return new EditPolygonModule_ProvideCropAndRotateUseCaseFactory(module, pageProcessorProvider);
    }

    /**
     * Also usable directly with an already resolved PageProcessor, bypassing the Provider.
     */
    public static CropAndRotateUseCase provideCropAndRotateUseCase(EditPolygonModule instance, PageProcessor pageProcessor) {
        return Preconditions.<CropAndRotateUseCase>checkNotNull(instance.provideCropAndRotateUseCase(pageProcessor));
    }
}
