/*
 * Static factory that passes SapManager and then ImageProcessor to
 * ComponentModule.provideCheckRecognizer and returns the FrameCheckRecognizer it builds.
 */
package app.di;

import app.check.frame.FrameCheckRecognizer;
import io.gallero.sap.SapManager;
import io.gallero.sdk.process.ImageProcessor;
import dagger.internal.Preconditions;

/**
 * Static-only. provideCheckRecognizer yields a FrameCheckRecognizer, which is checked by
 * Preconditions.checkNotNullFromProvides.
 */
public final class FrameCheckRecognizerFactory {
    public static FrameCheckRecognizer create(ComponentModule instance, SapManager sapManager,
                                              ImageProcessor imageProcessor) {
        // A null result from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideCheckRecognizer(sapManager, imageProcessor));
    }
}
