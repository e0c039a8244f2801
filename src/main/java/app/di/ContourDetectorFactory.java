/*
 * Supplies a ContourDetector from ComponentModule, either at once through provideContourDetector
 * or through a Provider that keeps the module.
 */
package app.di;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContourDetectorFactory implements Provider<ContourDetector> {
    private final ComponentModule module;

    public ContourDetectorFactory(ComponentModule module) {
        this.module = module;
    }

    public static ContourDetectorFactory create(ComponentModule module) {
        return new ContourDetectorFactory(module);
    }

    public static ContourDetector provideContourDetector(ComponentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContourDetector());
    }

    @Override
    public ContourDetector get() {
        // Each get() calls the module again, with no caching here; a null detector raises
        // NullPointerException.
        return provideContourDetector(module);
    }
}
