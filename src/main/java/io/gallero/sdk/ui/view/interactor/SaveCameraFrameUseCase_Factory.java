/*
 * Dagger factory for SaveCameraFrameUseCase. It holds one DraftPageProcessor provider, and each
 * get() takes a value from it and constructs a new use case through newInstance.
 */
package io.gallero.sdk.ui.view.interactor;

import app.page.DraftPageProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveCameraFrameUseCase_Factory implements Factory<SaveCameraFrameUseCase> {
  private final Provider<DraftPageProcessor> draftPageFileStorageProvider;

  public SaveCameraFrameUseCase_Factory(Provider<DraftPageProcessor> draftPageFileStorageProvider) {
    this.draftPageFileStorageProvider = draftPageFileStorageProvider;
  }

  @Override
  public SaveCameraFrameUseCase get() {
    // The provider is asked on every call. Whether it returns the same processor each time depends
    // on how it is scoped.
    return newInstance(draftPageFileStorageProvider.get());
  }

  public static SaveCameraFrameUseCase_Factory create(Provider<DraftPageProcessor> draftPageFileStorageProvider) {
    return new SaveCameraFrameUseCase_Factory(draftPageFileStorageProvider);
  }

  public static SaveCameraFrameUseCase newInstance(DraftPageProcessor draftPageFileStorage) {
    return new SaveCameraFrameUseCase(draftPageFileStorage);
  }
}
