/*
 * Dagger factory for FinalizePagesUseCase. Each get takes a DraftToMainMover from the stored
 * provider and passes it to the use case's constructor, so every call returns a new use case.
 * create and newInstance expose the same two steps as static calls.
 */
package io.gallero.sdk.ui.view.interactor;

import app.page.DraftToMainMover;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FinalizePagesUseCase_Factory implements Factory<FinalizePagesUseCase> {
  private final Provider<DraftToMainMover> draftPageStorageProcessorProvider;

  public FinalizePagesUseCase_Factory(Provider<DraftToMainMover> draftPageStorageProcessorProvider) {
    this.draftPageStorageProcessorProvider = draftPageStorageProcessorProvider;
  }

  @Override
  public FinalizePagesUseCase get() {
    return newInstance(draftPageStorageProcessorProvider.get());
  }

  public static FinalizePagesUseCase_Factory create(Provider<DraftToMainMover> draftPageStorageProcessorProvider) {
    return new FinalizePagesUseCase_Factory(draftPageStorageProcessorProvider);
  }

  public static FinalizePagesUseCase newInstance(DraftToMainMover draftPageStorageProcessor) {
    return new FinalizePagesUseCase(draftPageStorageProcessor);
  }
}
