package app.di;

import app.blob.BlobManager;
import genericdocument.GenericDocumentRecognizer;
import io.gallero.sap.SapManager;
import util.Checks;

/**
 * Static-only. provideIdCardRecognizer returns a GenericDocumentRecognizer, which is checked by
 * Checks.check.
 */
public final class DetectorFactory {
    public static GenericDocumentRecognizer create(ComponentModule instance, SapManager sapManager,
                                                   BlobManager blobManager) {
        return Checks.check(instance.provideIdCardRecognizer(sapManager, blobManager));
    }
}
