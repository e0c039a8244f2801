/*
 * Static factory with no state that forwards SapManager and BlobManager to
 * ComponentModule.provideMrzRecognizer.
 */
package app.di;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import dagger.internal.Preconditions;
import mrz.MrzRecognizer;

/**
 * Static-only. Builds the MrzRecognizer from SapManager and BlobManager.
 */
public final class MrzRecognizerFactory {
    public static MrzRecognizer create(ComponentModule instance, SapManager sapManager, BlobManager blobManager) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideMrzRecognizer(sapManager, blobManager));
    }
}
