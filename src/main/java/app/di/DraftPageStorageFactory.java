/*
 * Hands out the DraftPageStorage that GalleroSecondaryModule builds. get() fetches the settings
 * and passes them, with the stored module, to provideDraftPageStorage, which calls the module and
 * turns a null result into an exception. Nothing is stored between calls.
 */
package app.di;

import app.page.DraftPageStorage;
import app.page.PageStorageSettings;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of DraftPageStorage from GalleroSecondaryModule. Its only input is the
 * PageStorageSettings supplied by contextProvider.
 */
public final class DraftPageStorageFactory implements Provider<DraftPageStorage> {
    private final GalleroSecondaryModule module;

    private final Provider<PageStorageSettings> contextProvider;

    public DraftPageStorageFactory(GalleroSecondaryModule module,
                                   Provider<PageStorageSettings> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DraftPageStorageFactory create(GalleroSecondaryModule module,
                                                 Provider<PageStorageSettings> contextProvider) {
        return new DraftPageStorageFactory(module, contextProvider);
    }

    public static DraftPageStorage provideDraftPageStorage(GalleroSecondaryModule instance,
                                                           PageStorageSettings context) {
        // checkNotNullFromProvides throws when the module returns null, so callers of get() never
        // see a null storage.
        return Preconditions.checkNotNullFromProvides(instance.provideDraftPageStorage(context));
    }

    @Override
    public DraftPageStorage get() {
        return provideDraftPageStorage(module, contextProvider.get());
    }
}
