/*
 * Supplies the OcrPdfRenderer.Binarizer that ComponentModule builds from a BitmapBinarizerImpl.
 * get() asks bitmapBinarizerProvider for an implementation and hands it, with the stored module,
 * to the static provideBitmapBinarizer, which calls the module. Nothing is cached, so every get()
 * reaches the module again.
 */
package app.di;

import dagger.internal.Preconditions;
import ocr.OcrPdfRenderer;
import binarizer.BitmapBinarizerImpl;
import dagger.internal.Provider;

public final class BinarizerFactory implements Provider<OcrPdfRenderer.Binarizer> {
    private final ComponentModule module;

    /**
     * Asked once per get() call, before the module runs.
     */
    private final Provider<BitmapBinarizerImpl> bitmapBinarizerProvider;

    public BinarizerFactory(ComponentModule module,
                            Provider<BitmapBinarizerImpl> bitmapBinarizerProvider) {
        this.module = module;
        this.bitmapBinarizerProvider = bitmapBinarizerProvider;
    }

    public static BinarizerFactory create(ComponentModule module,
                                          Provider<BitmapBinarizerImpl> bitmapBinarizerProvider) {
        return new BinarizerFactory(module, bitmapBinarizerProvider);
    }

    /**
     * Static path for callers that already hold the dependencies. The module's result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static OcrPdfRenderer.Binarizer provideBitmapBinarizer(ComponentModule instance,
                                                                  BitmapBinarizerImpl bitmapBinarizer) {
        return Preconditions.checkNotNullFromProvides(instance.provideBitmapBinarizer(bitmapBinarizer));
    }

    @Override
    public OcrPdfRenderer.Binarizer get() {
        // A null from the module surfaces here as an exception from checkNotNullFromProvides
        // rather than as a null Binarizer.
        return provideBitmapBinarizer(module, bitmapBinarizerProvider.get());
    }
}
