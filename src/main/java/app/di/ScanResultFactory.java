package app.di;

import app.page.PageImageManager;
import app.page.PageProcessor;
import app.page.PageStorage;
import fileio.FileIOProcessor;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of PageImageManager from GalleroSecondaryModule, built from a page processor, a page
 * storage and file IO.
 */
public final class ScanResultFactory implements Provider<PageImageManager> {
    private final GalleroSecondaryModule module;

    private final Provider<PageProcessor> resultProvider;

    private final Provider<PageStorage> filterProvider;

    private final Provider<FileIOProcessor> configProvider;

    public ScanResultFactory(GalleroSecondaryModule module, Provider<PageProcessor> resultProvider,
                             Provider<PageStorage> filterProvider, Provider<FileIOProcessor> configProvider) {
        this.module = module;
        this.resultProvider = resultProvider;
        this.filterProvider = filterProvider;
        this.configProvider = configProvider;
    }

    public static ScanResultFactory create(GalleroSecondaryModule module, Provider<PageProcessor> resultProvider,
                                           Provider<PageStorage> filterProvider, Provider<FileIOProcessor> configProvider) {
        return new ScanResultFactory(module, resultProvider, filterProvider, configProvider);
    }

    /**
     * The parameter order (processor, storage, file IO) must match providePageImageManager. The
     * result passes through Preconditions.checkNotNullFromProvides.
     */
    public static PageImageManager providePageImageManager(GalleroSecondaryModule instance, PageProcessor pageProcessor,
                                                           PageStorage pageStorage, FileIOProcessor fileIOProcessor) {
        return Preconditions.checkNotNullFromProvides(instance.providePageImageManager(pageProcessor, pageStorage, fileIOProcessor));
    }

    @Override
    public PageImageManager get() {
        // Providers run left to right on every call, and no instance is cached here.
        return providePageImageManager(module, resultProvider.get(), filterProvider.get(), configProvider.get());
    }
}
