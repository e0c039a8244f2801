package app.di;

import app.page.PageStorageSettings;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of PageStorageSettings that needs only GalleroSecondaryModule. Several factories here
 * take its output as input.
 */
public final class PageStorageSettingsFactory implements Provider<PageStorageSettings> {
    private final GalleroSecondaryModule module;

    public PageStorageSettingsFactory(GalleroSecondaryModule module) {
        this.module = module;
    }

    public static PageStorageSettingsFactory create(GalleroSecondaryModule module) {
        return new PageStorageSettingsFactory(module);
    }

    public static PageStorageSettings providePageStorageSettings(GalleroSecondaryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providePageStorageSettings());
    }

    @Override
    public PageStorageSettings get() {
        return providePageStorageSettings(module);
    }
}
