/*
 * Builds a RemoveDraftPageUseCase around a Cleaner for Dagger. Each get asks the Cleaner provider
 * again and returns a new use case, and newInstance does the same construction without a provider.
 */
package io.gallero.sdk.ui.view.interactor;

import cleanup.Cleaner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoveDraftPageUseCase_Factory implements Factory<RemoveDraftPageUseCase> {
  private final Provider<Cleaner> cleanerProvider;

  public RemoveDraftPageUseCase_Factory(Provider<Cleaner> cleanerProvider) {
    this.cleanerProvider = cleanerProvider;
  }

  @Override
  public RemoveDraftPageUseCase get() {
    return newInstance(cleanerProvider.get());
  }

  public static RemoveDraftPageUseCase_Factory create(Provider<Cleaner> cleanerProvider) {
    return new RemoveDraftPageUseCase_Factory(cleanerProvider);
  }

  public static RemoveDraftPageUseCase newInstance(Cleaner cleaner) {
    return new RemoveDraftPageUseCase(cleaner);
  }
}
