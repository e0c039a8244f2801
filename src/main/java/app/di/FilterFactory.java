package app.di;

import app.page.PageStorage;
import app.page.PageStorageSettings;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of PageStorage built from PageStorageSettings by GalleroSecondaryModule.
 */
public final class FilterFactory implements Provider<PageStorage> {
    private final GalleroSecondaryModule module;

    private final Provider<PageStorageSettings> sourceProvider;

    public FilterFactory(GalleroSecondaryModule module,
                         Provider<PageStorageSettings> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static FilterFactory create(GalleroSecondaryModule module,
                                       Provider<PageStorageSettings> sourceProvider) {
        return new FilterFactory(module, sourceProvider);
    }

    public static PageStorage providePageStorage(GalleroSecondaryModule instance,
                                                 PageStorageSettings pageStorageSettings) {
        return Preconditions.checkNotNullFromProvides(instance.providePageStorage(pageStorageSettings));
    }

    @Override
    public PageStorage get() {
        // Settings are fetched on each call, and the module's result passes through Preconditions.checkNotNullFromProvides.
        return providePageStorage(module, sourceProvider.get());
    }
}
