package app.di;

import android.app.Application;
import app.page.NfcPassportStorage;
import util.Checks;

/**
 * Static-only. provideAppSettingsStorage returns an NfcPassportStorage.
 */
public final class LicenseFactory {
    public static NfcPassportStorage create(ComponentModule instance, Application application) {
        return Checks.check(instance.provideAppSettingsStorage(application));
    }
}
