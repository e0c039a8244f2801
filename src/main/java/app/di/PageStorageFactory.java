package app.di;

import app.page.PageStorage;
import app.page.PageStorageSettings;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of PageStorage built from PageStorageSettings by GalleroSecondaryModule.
 */
public final class PageStorageFactory implements Provider<PageStorage> {
    private final GalleroSecondaryModule module;

    private final Provider<PageStorageSettings> pageStorageSettingsProvider;

    public PageStorageFactory(GalleroSecondaryModule module,
                              Provider<PageStorageSettings> pageStorageSettingsProvider) {
        this.module = module;
        this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    }

    public static PageStorageFactory create(GalleroSecondaryModule module,
                                            Provider<PageStorageSettings> pageStorageSettingsProvider) {
        return new PageStorageFactory(module, pageStorageSettingsProvider);
    }

    public static PageStorage providePageStorage(GalleroSecondaryModule instance,
                                                 PageStorageSettings pageStorageSettings) {
        return Preconditions.checkNotNullFromProvides(instance.providePageStorage(pageStorageSettings));
    }

    @Override
    public PageStorage get() {
        // Settings are fetched on each call, and the module's result passes through Preconditions.checkNotNullFromProvides.
        return providePageStorage(module, pageStorageSettingsProvider.get());
    }
}
