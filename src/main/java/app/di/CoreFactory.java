package app.di;

import dagger.internal.Preconditions;
import ocr.OcrPdfRenderer;
import binarizer.BitmapBinarizerImpl;
import dagger.internal.Provider;

/**
 * Provider of OcrPdfRenderer.Binarizer built by ComponentModule. It keeps only providers, so each
 * get() pulls a fresh BitmapBinarizerImpl and asks the module again.
 */
public final class CoreFactory implements Provider<OcrPdfRenderer.Binarizer> {
    private final ComponentModule module;

    private final Provider<BitmapBinarizerImpl> coreSourceProvider;

    public CoreFactory(ComponentModule module,
                       Provider<BitmapBinarizerImpl> coreSourceProvider) {
        this.module = module;
        this.coreSourceProvider = coreSourceProvider;
    }

    public static CoreFactory create(ComponentModule module,
                                     Provider<BitmapBinarizerImpl> coreSourceProvider) {
        return new CoreFactory(module, coreSourceProvider);
    }

    /**
     * Static path for callers that already hold the dependencies. The module's result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static OcrPdfRenderer.Binarizer provideBitmapBinarizer(ComponentModule instance,
                                                                  BitmapBinarizerImpl coreSource) {
        return Preconditions.checkNotNullFromProvides(instance.provideBitmapBinarizer(coreSource));
    }

    @Override
    public OcrPdfRenderer.Binarizer get() {
        return provideBitmapBinarizer(module, coreSourceProvider.get());
    }
}
