/*
 * Factory for the use case that saves NFC passport images by combining a passport storage and an
 * image file I/O processor. get() reads both providers in order, storage first, and passes the
 * results to newInstance, which calls the constructor. create and the public constructor only
 * capture the two providers.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import fileio.ImageFileIOProcessor;
import javax.inject.Provider;

import app.page.NfcPassportStorage;

public final class SaveNfcPassportImageUseCase_Factory implements Provider<SaveNfcPassportImageUseCase> {
  private final Provider<NfcPassportStorage> nfcPassportFileStorageProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  public SaveNfcPassportImageUseCase_Factory(
      Provider<NfcPassportStorage> nfcPassportFileStorageProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.nfcPassportFileStorageProvider = nfcPassportFileStorageProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  public static SaveNfcPassportImageUseCase_Factory create(
      Provider<NfcPassportStorage> nfcPassportFileStorageProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new SaveNfcPassportImageUseCase_Factory(
        nfcPassportFileStorageProvider, imageFileIOProcessorProvider);
  }

  /**
   * Arguments follow the use case constructor's order, storage then processor. Since the two types
   * differ, swapping them will not compile.
   */
  public static SaveNfcPassportImageUseCase newInstance(NfcPassportStorage nfcPassportFileStorage,
      ImageFileIOProcessor imageFileIOProcessor) {
    return new SaveNfcPassportImageUseCase(nfcPassportFileStorage, imageFileIOProcessor);
  }

  @Override
  public SaveNfcPassportImageUseCase get() {
    return newInstance(nfcPassportFileStorageProvider.get(), imageFileIOProcessorProvider.get());
  }
}
