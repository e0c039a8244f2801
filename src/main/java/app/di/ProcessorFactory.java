package app.di;

import app.page.DocumentStorage;
import app.page.PageImageManager;
import composer.JpegComposer;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of JpegComposer built from DocumentStorage and PageImageManager.
 */
public final class ProcessorFactory implements Provider<JpegComposer> {
    private final ComponentModule module;

    private final Provider<DocumentStorage> repositoryProvider;

    private final Provider<PageImageManager> scanResultProvider;

    public ProcessorFactory(ComponentModule module,
                            Provider<DocumentStorage> repositoryProvider,
                            Provider<PageImageManager> scanResultProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.scanResultProvider = scanResultProvider;
    }

    public static ProcessorFactory create(ComponentModule module,
                                          Provider<DocumentStorage> repositoryProvider,
                                          Provider<PageImageManager> scanResultProvider) {
        return new ProcessorFactory(module, repositoryProvider, scanResultProvider);
    }

    public static JpegComposer provideJpegComposer(ComponentModule instance,
                                                   DocumentStorage repository, PageImageManager scanResult) {
        return Preconditions.checkNotNullFromProvides(instance.provideJpegComposer(repository, scanResult));
    }

    @Override
    public JpegComposer get() {
        // Storage is resolved first, then the page image manager. Both are requested on every
        // call, and the result passes through Preconditions.checkNotNullFromProvides.
        return provideJpegComposer(module, repositoryProvider.get(), scanResultProvider.get());
    }
}
