/*
 * create only calls the constructor. The image processor provider is stored unresolved and asked
 * for a processor only inside get(), so each binarizer receives whatever that provider returns at
 * that moment.
 */
package binarizer;

import dagger.internal.Provider;
import io.gallero.sdk.process.ImageProcessor;

/**
 * Provider of BitmapBinarizerImpl; each get() builds a new one for the provided image processor.
 */
public final class BitmapBinarizerImpl_Factory implements Provider<BitmapBinarizerImpl> {
  private final Provider<ImageProcessor> imageProcessorProvider;

  public BitmapBinarizerImpl_Factory(Provider<ImageProcessor> imageProcessorProvider) {
    this.imageProcessorProvider = imageProcessorProvider;
  }

  public static BitmapBinarizerImpl_Factory create(Provider<ImageProcessor> imageProcessorProvider) {
    return new BitmapBinarizerImpl_Factory(imageProcessorProvider);
  }

  @Override
  public BitmapBinarizerImpl get() {
    return new BitmapBinarizerImpl(imageProcessorProvider.get());
  }
}
