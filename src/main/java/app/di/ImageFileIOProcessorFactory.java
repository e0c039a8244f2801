/*
 * Supplies the ImageFileIOProcessor that GalleroSecondaryModule derives from a general
 * FileIOProcessor. get() obtains that processor from its provider, then calls the static
 * provideImageFileIOProcessor, which asks the module and refuses a null result. No instance is
 * cached here.
 */
package app.di;

import fileio.FileIOProcessor;
import fileio.ImageFileIOProcessor;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of ImageFileIOProcessor that is given the FileIOProcessor obtained from
 * fileIOProcessorProvider.
 */
public final class ImageFileIOProcessorFactory implements Provider<ImageFileIOProcessor> {
    private final GalleroSecondaryModule module;

    private final Provider<FileIOProcessor> fileIOProcessorProvider;

    public ImageFileIOProcessorFactory(GalleroSecondaryModule module,
                                       Provider<FileIOProcessor> fileIOProcessorProvider) {
        this.module = module;
        this.fileIOProcessorProvider = fileIOProcessorProvider;
    }

    public static ImageFileIOProcessorFactory create(GalleroSecondaryModule module,
                                                     Provider<FileIOProcessor> fileIOProcessorProvider) {
        return new ImageFileIOProcessorFactory(module, fileIOProcessorProvider);
    }

    public static ImageFileIOProcessor provideImageFileIOProcessor(GalleroSecondaryModule instance,
                                                                   FileIOProcessor fileIOProcessor) {
        // A null from the module ends in an exception from checkNotNullFromProvides instead of
        // being returned.
        return Preconditions.checkNotNullFromProvides(instance.provideImageFileIOProcessor(fileIOProcessor));
    }

    @Override
    public ImageFileIOProcessor get() {
        // The FileIOProcessor is fetched anew on each get(), so what is shared depends on
        // fileIOProcessorProvider.
        return provideImageFileIOProcessor(module, fileIOProcessorProvider.get());
    }
}
