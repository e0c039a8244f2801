/*
 * Dagger factory for SaveTakenPictureUseCase, wired like the camera frame one. A single
 * DraftPageProcessor provider is read on each get() and passed to newInstance, which constructs a
 * new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import app.page.DraftPageProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveTakenPictureUseCase_Factory implements Factory<SaveTakenPictureUseCase> {
  private final Provider<DraftPageProcessor> draftPageFileStorageProvider;

  public SaveTakenPictureUseCase_Factory(Provider<DraftPageProcessor> draftPageFileStorageProvider) {
    this.draftPageFileStorageProvider = draftPageFileStorageProvider;
  }

  @Override
  public SaveTakenPictureUseCase get() {
    return newInstance(draftPageFileStorageProvider.get());
  }

  public static SaveTakenPictureUseCase_Factory create(Provider<DraftPageProcessor> draftPageFileStorageProvider) {
    // create only keeps the provider; nothing is resolved until get() is called.
    return new SaveTakenPictureUseCase_Factory(draftPageFileStorageProvider);
  }

  public static SaveTakenPictureUseCase newInstance(DraftPageProcessor draftPageFileStorage) {
    return new SaveTakenPictureUseCase(draftPageFileStorage);
  }
}
