/*
 * Lazy provider for OcrBlobsConfig. Each get() fetches SharedPreferences and passes them to the
 * static provideBlobsStorage, which calls ComponentModule.provideBlobsStorage and null-checks the
 * result. Nothing is cached, so whether configs are shared depends on the module.
 */
package app.di;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import ocrconfig.OcrBlobsConfig;
import dagger.internal.Provider;

/**
 * Provider of OcrBlobsConfig built from SharedPreferences by ComponentModule.
 */
public final class OcrBlobsConfigFactory implements Provider<OcrBlobsConfig> {
    private final ComponentModule module;

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Only stores references; the preferences provider is first called in get().
     */
    public OcrBlobsConfigFactory(ComponentModule module,
                                 Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static OcrBlobsConfigFactory create(ComponentModule module,
                                               Provider<SharedPreferences> preferencesProvider) {
        return new OcrBlobsConfigFactory(module, preferencesProvider);
    }

    /**
     * Can be called directly when SharedPreferences is already at hand, without going through the
     * provider.
     */
    public static OcrBlobsConfig provideBlobsStorage(ComponentModule instance,
                                                     SharedPreferences prefs) {
        return Preconditions.checkNotNullFromProvides(instance.provideBlobsStorage(prefs));
    }

    @Override
    public OcrBlobsConfig get() {
        // Preferences are fetched on every call, and the module's result passes through
        // Preconditions.checkNotNullFromProvides.
        return provideBlobsStorage(module, preferencesProvider.get());
    }
}
