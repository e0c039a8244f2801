/*
 * Lazy provider for DraftToMainMover. get() pulls a contour detector, both page storages, storage
 * settings, an image processor and an image file wrapper from their providers. It forwards them,
 * with ComponentModule, to the static provideDraftPageStorageProcessor, which calls the module and
 * null-checks the result. The static method also serves callers that already hold the six values.
 * Nothing is cached here, so whether the mover or its inputs are shared depends on the providers
 * handed in.
 */
package app.di;

import app.page.DraftPageStorage;
import app.page.DraftToMainMover;
import app.page.PageStorage;
import app.page.PageStorageSettings;
import fileio.ImageFileIOProcessor;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of DraftToMainMover and the widest factory here, with six dependencies resolved through
 * their own providers.
 */
public final class DraftToMainMoverFactory implements Provider<DraftToMainMover> {
    /**
     * Module whose provideDraftPageStorageProcessor builds the mover; it is the only field that is
     * not a provider.
     */
    private final ComponentModule module;

    /**
     * Asked first in get(), so if it throws, no storage is resolved.
     */
    private final Provider<ContourDetector> detectorProvider;

    /**
     * Kept separate from the main PageStorage below; both reach the module call.
     */
    private final Provider<DraftPageStorage> draftPageStorageProvider;

    private final Provider<PageStorage> pageStorageProvider;

    /**
     * GalleroSecondaryModule uses this settings type to build both storages. Here it is resolved
     * through its own provider, so it need not be the same instance those storages were built
     * with.
     */
    private final Provider<PageStorageSettings> pageStorageSettingsProvider;

    /**
     * Image processor handed to the module alongside the separate file IO wrapper.
     */
    private final Provider<ImageProcessor> imageProcessorProvider;

    /**
     * Resolved last, after the image processor.
     */
    private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

    /**
     * No provider is called in the constructor. Resolution waits until get().
     */
    public DraftToMainMoverFactory(ComponentModule module, Provider<ContourDetector> detectorProvider,
                                   Provider<DraftPageStorage> draftPageStorageProvider, Provider<PageStorage> pageStorageProvider,
                                   Provider<PageStorageSettings> pageStorageSettingsProvider, Provider<ImageProcessor> imageProcessorProvider,
                                   Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
        this.module = module;
        this.detectorProvider = detectorProvider;
        this.draftPageStorageProvider = draftPageStorageProvider;
        this.pageStorageProvider = pageStorageProvider;
        this.pageStorageSettingsProvider = pageStorageSettingsProvider;
        this.imageProcessorProvider = imageProcessorProvider;
        this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
    }

    /**
     * Static alternative to the constructor with the same parameters; it adds no checks.
     */
    public static DraftToMainMoverFactory create(ComponentModule module, Provider<ContourDetector> detectorProvider,
                                                 Provider<DraftPageStorage> draftPageStorageProvider, Provider<PageStorage> pageStorageProvider,
                                                 Provider<PageStorageSettings> pageStorageSettingsProvider, Provider<ImageProcessor> imageProcessorProvider,
                                                 Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
        return new DraftToMainMoverFactory(module, detectorProvider, draftPageStorageProvider, pageStorageProvider, pageStorageSettingsProvider,
                imageProcessorProvider, imageFileIOProcessorProvider);
    }

    /**
     * The parameters keep the order detector, draft storage, page storage, settings, image
     * processor, then file IO wrapper. This order must match provideDraftPageStorageProcessor.
     */
    public static DraftToMainMover provideDraftPageStorageProcessor(ComponentModule instance, ContourDetector contourDetector,
                                                                    DraftPageStorage draftPageStorage, PageStorage pageStorage,
                                                                    PageStorageSettings pageStorageSettings, ImageProcessor imageProcessorProvider,
                                                                    ImageFileIOProcessor imageFileIOProcessor) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideDraftPageStorageProcessor(contourDetector, draftPageStorage, pageStorage,
                pageStorageSettings, imageProcessorProvider, imageFileIOProcessor));
    }

    @Override
    public DraftToMainMover get() {
        // Providers are called left to right on every call. A failure stops at that provider, and
        // none of the six values is cached here.
        return provideDraftPageStorageProcessor(module, detectorProvider.get(), draftPageStorageProvider.get(),
                pageStorageProvider.get(), pageStorageSettingsProvider.get(), imageProcessorProvider.get(), imageFileIOProcessorProvider.get());
    }
}
