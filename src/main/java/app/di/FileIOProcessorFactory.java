/*
 * Provider whose get() delegates to the static provideFileIOProcessor, which calls
 * GalleroSecondaryModule.provideFileIOProcessor and null-checks the result.
 */
package app.di;

import fileio.FileIOProcessor;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of FileIOProcessor that needs nothing but GalleroSecondaryModule. Each get() asks the
 * module again.
 */
public final class FileIOProcessorFactory implements Provider<FileIOProcessor> {
    private final GalleroSecondaryModule module;

    public FileIOProcessorFactory(GalleroSecondaryModule module) {
        this.module = module;
    }

    public static FileIOProcessorFactory create(GalleroSecondaryModule module) {
        return new FileIOProcessorFactory(module);
    }

    public static FileIOProcessor provideFileIOProcessor(GalleroSecondaryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFileIOProcessor());
    }

    @Override
    public FileIOProcessor get() {
        // GalleroSecondaryModule.provideFileIOProcessor constructs a new PlainFileIOProcessor per
        // call, so repeated get() calls return distinct instances.
        return provideFileIOProcessor(module);
    }
}
