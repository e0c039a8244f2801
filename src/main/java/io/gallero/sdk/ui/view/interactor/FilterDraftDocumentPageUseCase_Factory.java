/*
 * Dagger factory that creates a FilterDraftDocumentPageUseCase around a DraftPageProcessor. It
 * takes a processor from its provider on each get and caches nothing. The static create wraps a
 * provider in a factory, and newInstance builds the use case from a processor already in hand.
 */
package io.gallero.sdk.ui.view.interactor;

import document.processing.DraftPageProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterDraftDocumentPageUseCase_Factory implements Factory<FilterDraftDocumentPageUseCase> {
  private final Provider<DraftPageProcessor> draftPageProcessorProvider;

  public FilterDraftDocumentPageUseCase_Factory(Provider<DraftPageProcessor> draftPageProcessorProvider) {
    this.draftPageProcessorProvider = draftPageProcessorProvider;
  }

  @Override
  public FilterDraftDocumentPageUseCase get() {
    return newInstance(draftPageProcessorProvider.get());
  }

  public static FilterDraftDocumentPageUseCase_Factory create(Provider<DraftPageProcessor> draftPageProcessorProvider) {
    return new FilterDraftDocumentPageUseCase_Factory(draftPageProcessorProvider);
  }

  public static FilterDraftDocumentPageUseCase newInstance(DraftPageProcessor draftPageProcessor) {
    return new FilterDraftDocumentPageUseCase(draftPageProcessor);
  }
}
