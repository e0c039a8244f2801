/*
 * Supplies a DetectPolygonOnPageUseCase that EditPolygonModule builds from a ContourDetector and a
 * PageImageManager. get() resolves the two dependencies on each call, contour detector first. It
 * then passes them to the static provide method, which null-checks the module's result.
 */
package io.gallero.sdk.ui.di.modules;

import app.page.PageImageManager;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory implements Provider<DetectPolygonOnPageUseCase> {
    private final EditPolygonModule module;

    private final Provider<ContourDetector> contourDetectorProvider;

    /**
     * Supplies the PageImageManager that the module method receives as its second argument.
     */
    private final Provider<PageImageManager> pageFileStorageProvider;

    public EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(EditPolygonModule module, Provider<ContourDetector> contourDetectorProvider, Provider<PageImageManager> pageFileStorageProvider) {
        this.module = module;
        this.contourDetectorProvider = contourDetectorProvider;
        this.pageFileStorageProvider = pageFileStorageProvider;
    }

    @Override
    public DetectPolygonOnPageUseCase get() {
        // Argument order matters here: the module method takes the detector first and the
        // PageImageManager second, matching the order in which the providers are asked.
        return provideDetectPolygonOnPageUseCase(module, contourDetectorProvider.get(), pageFileStorageProvider.get());
    }

    public static EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory create(EditPolygonModule module, Provider<ContourDetector> contourDetectorProvider, Provider<PageImageManager> pageFileStorageProvider) {
        return new EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(module, contourDetectorProvider, pageFileStorageProvider);
    }

    /**
     * A null return from the module throws NullPointerException here instead of reaching the
     * injection site.
     */
    public static DetectPolygonOnPageUseCase provideDetectPolygonOnPageUseCase(EditPolygonModule instance, ContourDetector contourDetector, PageImageManager pageFileStorage) {
        return Preconditions.<DetectPolygonOnPageUseCase>checkNotNull(instance.provideDetectPolygonOnPageUseCase(contourDetector, pageFileStorage));
    }
}
