package app.di;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import util.Checks;

/**
 * Static-only. The detector needs only SapManager.
 */
public final class MultipleObjectsDetectorFactory {
    public static MultipleObjectsDetector create(ComponentModule instance, SapManager sapManager) {
        return Checks.check(instance.provideMultipleObjectsDetector(sapManager));
    }
}
