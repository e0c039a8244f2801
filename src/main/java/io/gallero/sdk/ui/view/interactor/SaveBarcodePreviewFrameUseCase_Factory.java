/*
 * Dagger factory for SaveBarcodePreviewFrameUseCase, which needs a BarcodeImageStorage and an
 * ImageFileIOProcessor. Each get pulls one of each from the stored providers and constructs a new
 * use case. Nothing is cached here, so reuse of either dependency depends on how its provider is
 * scoped.
 */
package io.gallero.sdk.ui.view.interactor;

import app.page.BarcodeImageStorage;
import fileio.ImageFileIOProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveBarcodePreviewFrameUseCase_Factory implements Factory<SaveBarcodePreviewFrameUseCase> {
  private final Provider<BarcodeImageStorage> barcodeFileStorageProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  public SaveBarcodePreviewFrameUseCase_Factory(Provider<BarcodeImageStorage> barcodeFileStorageProvider, Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.barcodeFileStorageProvider = barcodeFileStorageProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public SaveBarcodePreviewFrameUseCase get() {
    // The storage is passed first and the file I/O processor second, matching the constructor's
    // parameter order.
    return newInstance(barcodeFileStorageProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static SaveBarcodePreviewFrameUseCase_Factory create(Provider<BarcodeImageStorage> barcodeFileStorageProvider, Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new SaveBarcodePreviewFrameUseCase_Factory(barcodeFileStorageProvider, imageFileIOProcessorProvider);
  }

  public static SaveBarcodePreviewFrameUseCase newInstance(BarcodeImageStorage barcodeFileStorage, ImageFileIOProcessor imageFileIOProcessor) {
    return new SaveBarcodePreviewFrameUseCase(barcodeFileStorage, imageFileIOProcessor);
  }
}
