/*
 * Lazy provider for DocumentStorage. The constructor only stores the module and two providers.
 * Each get() resolves a Context and SharedPreferences and hands them to
 * ComponentModule.provideDocumentStoreStrategy. The static provideDocumentStoreStrategy holds the
 * null check, so callers that already have both values can use it without the providers.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.page.DocumentStorage;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of DocumentStorage built from a Context and SharedPreferences.
 */
public final class DocumentStorageFactory implements Provider<DocumentStorage> {
    private final ComponentModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Stores the three references without calling either provider, so nothing is built until
     * get().
     */
    public DocumentStorageFactory(ComponentModule module, Provider<Context> contextProvider,
                                  Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static DocumentStorageFactory create(ComponentModule module, Provider<Context> contextProvider,
                                                Provider<SharedPreferences> preferencesProvider) {
        return new DocumentStorageFactory(module, contextProvider, preferencesProvider);
    }

    public static DocumentStorage provideDocumentStoreStrategy(ComponentModule instance, Context context,
                                                               SharedPreferences preferences) {
        // A null from the module surfaces here as a NullPointerException, not at a later use of
        // the storage.
        return Preconditions.checkNotNullFromProvides(instance.provideDocumentStoreStrategy(context, preferences));
    }

    @Override
    public DocumentStorage get() {
        // The context is resolved before the preferences, so a failing context provider skips the
        // preferences lookup. Each call asks the module again.
        return provideDocumentStoreStrategy(module, contextProvider.get(), preferencesProvider.get());
    }
}
