/*
 * Static factory that forwards SapManager and BlobManager to
 * ComponentModule.provideIdCardRecognizer and hands back the resulting GenericDocumentRecognizer.
 */
package app.di;

import app.blob.BlobManager;
import genericdocument.GenericDocumentRecognizer;
import io.gallero.sap.SapManager;
import dagger.internal.Preconditions;

/**
 * Static-only. provideIdCardRecognizer returns a GenericDocumentRecognizer, which is checked by
 * Preconditions.checkNotNullFromProvides.
 */
public final class GenericDocumentRecognizerFactory {
    public static GenericDocumentRecognizer create(ComponentModule instance, SapManager sapManager,
                                                   BlobManager blobManager) {
        // A null from the module throws NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(instance.provideIdCardRecognizer(sapManager, blobManager));
    }
}
