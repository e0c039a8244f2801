/*
 * Lazy provider for JpegComposer. Construction only stores ComponentModule and two providers. Each
 * get() resolves a DocumentStorage and a PageImageManager and passes them to the static
 * provideJpegComposer. That static method makes the module call and can be used directly by
 * callers that hold both values. No composer is kept, so each get() yields whatever the module
 * returns for that call.
 */
package app.di;

import app.page.DocumentStorage;
import app.page.PageImageManager;
import composer.JpegComposer;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of JpegComposer built from DocumentStorage and PageImageManager.
 */
public final class JpegComposerFactory implements Provider<JpegComposer> {
    private final ComponentModule module;

    private final Provider<DocumentStorage> documentStorageProvider;

    private final Provider<PageImageManager> pageImageManagerProvider;

    /**
     * No provider is called here, so a failing dependency only shows up on the first get().
     */
    public JpegComposerFactory(ComponentModule module,
                               Provider<DocumentStorage> documentStorageProvider,
                               Provider<PageImageManager> pageImageManagerProvider) {
        this.module = module;
        this.documentStorageProvider = documentStorageProvider;
        this.pageImageManagerProvider = pageImageManagerProvider;
    }

    public static JpegComposerFactory create(ComponentModule module,
                                             Provider<DocumentStorage> documentStorageProvider,
                                             Provider<PageImageManager> pageImageManagerProvider) {
        return new JpegComposerFactory(module, documentStorageProvider, pageImageManagerProvider);
    }

    /**
     * Static path for callers that already hold both values; the providers are skipped entirely.
     */
    public static JpegComposer provideJpegComposer(ComponentModule instance,
                                                   DocumentStorage documentStorage, PageImageManager pageImageManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideJpegComposer(documentStorage, pageImageManager));
    }

    @Override
    public JpegComposer get() {
        // Storage is resolved first, then the page image manager. Both are requested on every
        // call, and the result passes through Preconditions.checkNotNullFromProvides.
        return provideJpegComposer(module, documentStorageProvider.get(), pageImageManagerProvider.get());
    }
}
