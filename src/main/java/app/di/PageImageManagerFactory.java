/*
 * Supplies the PageImageManager that GalleroSecondaryModule builds. get() fetches a PageProcessor,
 * a PageStorage and a FileIOProcessor from the stored providers, in that order. It hands them,
 * with the module, to the static providePageImageManager, which asks the module and rejects a null
 * result. Nothing is stored between calls, so each get() reaches the module again.
 */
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
public final class PageImageManagerFactory implements Provider<PageImageManager> {
    private final GalleroSecondaryModule module;

    private final Provider<PageProcessor> pageProcessorProvider;

    private final Provider<PageStorage> pageStorageProvider;

    /**
     * The FileIOProcessor comes from this factory's own provider. It is the same one
     * ImageFileIOProcessorFactory receives only if both providers hand out the same instance.
     */
    private final Provider<FileIOProcessor> fileIOProcessorProvider;

    /**
     * Stores the module and providers only; none is asked until get().
     */
    public PageImageManagerFactory(GalleroSecondaryModule module, Provider<PageProcessor> pageProcessorProvider,
                                   Provider<PageStorage> pageStorageProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
        this.module = module;
        this.pageProcessorProvider = pageProcessorProvider;
        this.pageStorageProvider = pageStorageProvider;
        this.fileIOProcessorProvider = fileIOProcessorProvider;
    }

    public static PageImageManagerFactory create(GalleroSecondaryModule module, Provider<PageProcessor> pageProcessorProvider,
                                                 Provider<PageStorage> pageStorageProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
        return new PageImageManagerFactory(module, pageProcessorProvider, pageStorageProvider, fileIOProcessorProvider);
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
        // Java evaluates the arguments left to right on each call, so any side effect of the page
        // processor's provider happens before the storage's.
        return providePageImageManager(module, pageProcessorProvider.get(), pageStorageProvider.get(), fileIOProcessorProvider.get());
    }
}
