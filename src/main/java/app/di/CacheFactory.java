package app.di;

import app.blob.BlobManager;
import app.licenseplate.LicensePlateScanner;
import io.gallero.sap.SapManager;
import util.Checks;

/**
 * Static-only. provideLicensePlateRecognizer yields a LicensePlateScanner, which is checked by
 * Checks.check.
 */
public final class CacheFactory {
    public static LicensePlateScanner create(ComponentModule instance, SapManager sapManager,
                                             BlobManager blobManager) {
        return Checks.check(instance.provideLicensePlateRecognizer(sapManager, blobManager));
    }
}
