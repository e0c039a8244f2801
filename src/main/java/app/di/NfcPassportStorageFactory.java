/*
 * Static factory with no state that passes the Application to ComponentModule.
 */
package app.di;

import android.app.Application;
import app.page.NfcPassportStorage;
import dagger.internal.Preconditions;

/**
 * Static-only. provideAppSettingsStorage returns an NfcPassportStorage.
 */
public final class NfcPassportStorageFactory {
    public static NfcPassportStorage create(ComponentModule instance, Application application) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsStorage(application));
    }
}
