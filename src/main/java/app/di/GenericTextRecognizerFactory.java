/*
 * Static factory that forwards SapManager and BlobManager to
 * ComponentModule.provideTextLineRecognizer and hands back the resulting GenericTextRecognizer.
 */
package app.di;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import io.gallero.textrecognition.GenericTextRecognizer;
import dagger.internal.Preconditions;

/**
 * Static-only. provideTextLineRecognizer yields a GenericTextRecognizer, which is checked by
 * Preconditions.checkNotNullFromProvides.
 */
public final class GenericTextRecognizerFactory {
    public static GenericTextRecognizer create(ComponentModule instance, SapManager sapManager,
                                               BlobManager blobManager) {
        // A null from the module throws NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(instance.provideTextLineRecognizer(sapManager, blobManager));
    }
}
