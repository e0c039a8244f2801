package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import app.page.SdkBinaryStorage;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of SdkBinaryStorage built from the Application and SharedPreferences.
 */
public final class SdkBinaryStorageFactory implements Provider<SdkBinaryStorage> {
    private final ComponentModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    public SdkBinaryStorageFactory(ComponentModule module,
                                   Provider<Application> applicationProvider,
                                   Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SdkBinaryStorageFactory create(ComponentModule module,
                                                 Provider<Application> applicationProvider,
                                                 Provider<SharedPreferences> preferencesProvider) {
        return new SdkBinaryStorageFactory(module, applicationProvider, preferencesProvider);
    }

    /**
     * The module's result goes through Preconditions.checkNotNullFromProvides. This factory does not itself inspect the
     * application or the preferences.
     */
    public static SdkBinaryStorage provideBlobStoreStrategy(ComponentModule instance,
                                                            Application application,
                                                            SharedPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideBlobStoreStrategy(application, preferences));
    }

    @Override
    public SdkBinaryStorage get() {
        // The Application is resolved before the preferences. Each call repeats both lookups and
        // asks the module again, so any sharing comes from the providers or the module.
        return provideBlobStoreStrategy(module, applicationProvider.get(), preferencesProvider.get());
    }
}
