/*
 * Static factory asking ComponentModule for a MultipleObjectsDetector built with the given
 * SapManager; a null result throws NullPointerException.
 */
package app.di;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import dagger.internal.Preconditions;

public final class MultipleObjectsDetectorFactory {
    public static MultipleObjectsDetector create(ComponentModule instance, SapManager sapManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideMultipleObjectsDetector(sapManager));
    }
}
