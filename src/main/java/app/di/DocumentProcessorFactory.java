/*
 * Builds a DraftPageProcessor by asking GalleroSecondaryModule, handing it a DraftToMainMover, a
 * DraftPageStorage and a FileIOProcessor. The Provider form stores three dependency providers and
 * resolves them only when get() runs, while the static form takes the three values directly. Both
 * routes end in the same module call and the same null check.
 */
package app.di;

import app.page.DraftPageProcessor;
import app.page.DraftPageStorage;
import app.page.DraftToMainMover;
import fileio.FileIOProcessor;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of DraftPageProcessor built by GalleroSecondaryModule, not ComponentModule. Passing the
 * other module type does not compile.
 */
public final class DocumentProcessorFactory implements Provider<DraftPageProcessor> {
    private final GalleroSecondaryModule module;

    /**
     * Despite its name, supplies the DraftToMainMover, the first argument of the module call.
     */
    private final Provider<DraftToMainMover> sourceProvider;

    /**
     * Supplies the DraftPageStorage, passed second.
     */
    private final Provider<DraftPageStorage> frameProvider;

    /**
     * Supplies the FileIOProcessor, passed third.
     */
    private final Provider<FileIOProcessor> configProvider;

    public DocumentProcessorFactory(GalleroSecondaryModule module,
                                    Provider<DraftToMainMover> sourceProvider,
                                    Provider<DraftPageStorage> frameProvider,
                                    Provider<FileIOProcessor> configProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.frameProvider = frameProvider;
        this.configProvider = configProvider;
    }

    public static DocumentProcessorFactory create(GalleroSecondaryModule module,
                                                  Provider<DraftToMainMover> sourceProvider,
                                                  Provider<DraftPageStorage> frameProvider,
                                                  Provider<FileIOProcessor> configProvider) {
        return new DocumentProcessorFactory(module, sourceProvider, frameProvider, configProvider);
    }

    /**
     * Static path for when the three dependencies are already at hand. The module's result passes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static DraftPageProcessor provideDraftPageProcessor(GalleroSecondaryModule instance,
                                                               DraftToMainMover draftToMainMover,
                                                               DraftPageStorage draftPageStorage,
                                                               FileIOProcessor fileIOProcessor) {
        return Preconditions.checkNotNullFromProvides(instance.provideDraftPageProcessor(draftToMainMover, draftPageStorage, fileIOProcessor));
    }

    @Override
    public DraftPageProcessor get() {
        // The three providers are resolved left to right in argument order on every call, so any
        // cost or side effect of their get() repeats each time; nothing is cached here.
        return provideDraftPageProcessor(module, sourceProvider.get(), frameProvider.get(), configProvider.get());
    }
}
