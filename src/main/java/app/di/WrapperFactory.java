package app.di;

import fileio.FileIOProcessor;
import fileio.ImageFileIOProcessor;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of ImageFileIOProcessor that is given the FileIOProcessor obtained from configProvider.
 */
public final class WrapperFactory implements Provider<ImageFileIOProcessor> {
    private final GalleroSecondaryModule module;

    private final Provider<FileIOProcessor> configProvider;

    public WrapperFactory(GalleroSecondaryModule module,
                          Provider<FileIOProcessor> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static WrapperFactory create(GalleroSecondaryModule module,
                                        Provider<FileIOProcessor> configProvider) {
        return new WrapperFactory(module, configProvider);
    }

    public static ImageFileIOProcessor provideImageFileIOProcessor(GalleroSecondaryModule instance,
                                                                   FileIOProcessor fileIOProcessor) {
        return Preconditions.checkNotNullFromProvides(instance.provideImageFileIOProcessor(fileIOProcessor));
    }

    @Override
    public ImageFileIOProcessor get() {
        // A FileIOProcessor is requested on each call, so the inner instance is shared only if
        // that provider shares it.
        return provideImageFileIOProcessor(module, configProvider.get());
    }
}
