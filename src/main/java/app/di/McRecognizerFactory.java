/*
 * Static factory that forwards SapManager and BlobManager to
 * ComponentModule.provideMedicalCertRecognizer and returns the McRecognizer it builds.
 */
package app.di;

import app.blob.BlobManager;
import app.brariren.McRecognizer;
import io.gallero.sap.SapManager;
import dagger.internal.Preconditions;

/**
 * Static-only. provideMedicalCertRecognizer yields the McRecognizer, which is checked by
 * Preconditions.checkNotNullFromProvides.
 */
public final class McRecognizerFactory {
    public static McRecognizer create(ComponentModule instance, SapManager sapManager,
                                      BlobManager blobManager) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertRecognizer(sapManager, blobManager));
    }
}
