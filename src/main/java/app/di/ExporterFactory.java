package app.di;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import util.Checks;
import ehic.EhicRecognizer;

/**
 * Static-only. Builds the EhicRecognizer from SapManager and BlobManager.
 */
public final class ExporterFactory {
    public static EhicRecognizer create(ComponentModule instance, SapManager sapManager, BlobManager blobManager) {
        return Checks.check(instance.provideEhicRecognizer(sapManager, blobManager));
    }
}
