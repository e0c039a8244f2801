/*
 * Static factory with no state that forwards SapManager and BlobManager to
 * ComponentModule.provideEhicRecognizer.
 */
package app.di;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import dagger.internal.Preconditions;
import ehic.EhicRecognizer;

/**
 * Static-only. Builds the EhicRecognizer from SapManager and BlobManager.
 */
public final class EhicRecognizerFactory {
    public static EhicRecognizer create(ComponentModule instance, SapManager sapManager, BlobManager blobManager) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideEhicRecognizer(sapManager, blobManager));
    }
}
