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
public final class PipelineFactory implements Provider<DraftToMainMover> {
    private final ComponentModule module;

    private final Provider<ContourDetector> detectorProvider;

    private final Provider<DraftPageStorage> processorProvider;

    private final Provider<PageStorage> filterProvider;

    private final Provider<PageStorageSettings> sourceProvider;

    private final Provider<ImageProcessor> imageProcessorProvider;

    private final Provider<ImageFileIOProcessor> wrapperProvider;

    /**
     * No provider is called in the constructor. Resolution waits until get().
     */
    public PipelineFactory(ComponentModule module, Provider<ContourDetector> detectorProvider,
                           Provider<DraftPageStorage> processorProvider, Provider<PageStorage> filterProvider,
                           Provider<PageStorageSettings> sourceProvider, Provider<ImageProcessor> imageProcessorProvider,
                           Provider<ImageFileIOProcessor> wrapperProvider) {
        this.module = module;
        this.detectorProvider = detectorProvider;
        this.processorProvider = processorProvider;
        this.filterProvider = filterProvider;
        this.sourceProvider = sourceProvider;
        this.imageProcessorProvider = imageProcessorProvider;
        this.wrapperProvider = wrapperProvider;
    }

    public static PipelineFactory create(ComponentModule module, Provider<ContourDetector> detectorProvider,
                                         Provider<DraftPageStorage> processorProvider, Provider<PageStorage> filterProvider,
                                         Provider<PageStorageSettings> sourceProvider, Provider<ImageProcessor> imageProcessorProvider,
                                         Provider<ImageFileIOProcessor> wrapperProvider) {
        return new PipelineFactory(module, detectorProvider, processorProvider, filterProvider, sourceProvider,
                imageProcessorProvider, wrapperProvider);
    }

    /**
     * The parameters keep the order detector, draft storage, page storage, settings, image
     * processor, then file IO wrapper. This order must match provideDraftPageStorageProcessor.
     */
    public static DraftToMainMover provideDraftPageStorageProcessor(ComponentModule instance, ContourDetector contourDetector,
                                                                    DraftPageStorage draftPageStorage, PageStorage pageStorage,
                                                                    PageStorageSettings pageStorageSettings, ImageProcessor imageProcessorProvider,
                                                                    ImageFileIOProcessor imageFileIOProcessor) {
        return Preconditions.checkNotNullFromProvides(instance.provideDraftPageStorageProcessor(contourDetector, draftPageStorage, pageStorage,
                pageStorageSettings, imageProcessorProvider, imageFileIOProcessor));
    }

    @Override
    public DraftToMainMover get() {
        // Providers are called left to right on every call. A failure stops at that provider, and
        // none of the six values is cached here.
        return provideDraftPageStorageProcessor(module, detectorProvider.get(), processorProvider.get(),
                filterProvider.get(), sourceProvider.get(), imageProcessorProvider.get(), wrapperProvider.get());
    }
}
