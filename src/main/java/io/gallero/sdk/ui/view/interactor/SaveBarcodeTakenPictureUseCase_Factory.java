/*
 * Dagger factory for SaveBarcodeTakenPictureUseCase. create only stores two providers. Each get()
 * asks both providers for a value and hands the pair to newInstance, which calls the constructor,
 * so every get() yields a new use case object.
 */
package io.gallero.sdk.ui.view.interactor;

import app.page.BarcodeImageStorage;
import fileio.ImageFileIOProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveBarcodeTakenPictureUseCase_Factory implements Factory<SaveBarcodeTakenPictureUseCase> {
  private final Provider<BarcodeImageStorage> barcodeFileStorageProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  public SaveBarcodeTakenPictureUseCase_Factory(Provider<BarcodeImageStorage> barcodeFileStorageProvider, Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.barcodeFileStorageProvider = barcodeFileStorageProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public SaveBarcodeTakenPictureUseCase get() {
    // Argument order matches the constructor: the storage comes first, then the file IO processor.
    return newInstance(barcodeFileStorageProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static SaveBarcodeTakenPictureUseCase_Factory create(Provider<BarcodeImageStorage> barcodeFileStorageProvider, Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new SaveBarcodeTakenPictureUseCase_Factory(barcodeFileStorageProvider, imageFileIOProcessorProvider);
  }

  /**
   * Builds the use case directly from dependencies the caller already has, without going through
   * any provider.
   */
  public static SaveBarcodeTakenPictureUseCase newInstance(BarcodeImageStorage barcodeFileStorage, ImageFileIOProcessor imageFileIOProcessor) {
    return new SaveBarcodeTakenPictureUseCase(barcodeFileStorage, imageFileIOProcessor);
  }
}
