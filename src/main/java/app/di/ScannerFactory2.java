package app.di;

import composer.ComposerSelector;
import composer.JpegComposer;
import composer.SimpleComposer;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of ComposerSelector, combining a SimpleComposer and a JpegComposer through
 * ComponentModule.
 */
public final class ScannerFactory2 implements Provider<ComposerSelector> {
    private final ComponentModule module;

    private final Provider<SimpleComposer> scanProvider;

    private final Provider<JpegComposer> scanConfigProvider;

    public ScannerFactory2(ComponentModule module,
                           Provider<SimpleComposer> scanProvider,
                           Provider<JpegComposer> scanConfigProvider) {
        this.module = module;
        this.scanProvider = scanProvider;
        this.scanConfigProvider = scanConfigProvider;
    }

    public static ScannerFactory2 create(ComponentModule module,
                                         Provider<SimpleComposer> scanProvider,
                                         Provider<JpegComposer> scanConfigProvider) {
        return new ScannerFactory2(module, scanProvider, scanConfigProvider);
    }

    /**
     * The SimpleComposer goes first and the JpegComposer second, matching provideCombinedComposer.
     * The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static ComposerSelector provideCombinedComposer(ComponentModule instance,
                                                           SimpleComposer multiScan, JpegComposer jpegComposer) {
        return Preconditions.checkNotNullFromProvides(instance.provideCombinedComposer(multiScan, jpegComposer));
    }

    @Override
    public ComposerSelector get() {
        // Both composers are requested on every call, the simple one first.
        return provideCombinedComposer(module, scanProvider.get(), scanConfigProvider.get());
    }
}
