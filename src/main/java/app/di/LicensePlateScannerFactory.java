/*
 * Static factory that forwards SapManager and BlobManager to
 * ComponentModule.provideLicensePlateRecognizer and returns the LicensePlateScanner it builds.
 */
package app.di;

import app.blob.BlobManager;
import app.licenseplate.LicensePlateScanner;
import io.gallero.sap.SapManager;
import dagger.internal.Preconditions;

/**
 * Static-only. provideLicensePlateRecognizer yields a LicensePlateScanner, which is checked by
 * Preconditions.checkNotNullFromProvides.
 */
public final class LicensePlateScannerFactory {
    public static LicensePlateScanner create(ComponentModule instance, SapManager sapManager,
                                             BlobManager blobManager) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideLicensePlateRecognizer(sapManager, blobManager));
    }
}
