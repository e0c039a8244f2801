package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;
import usecase.AddDocumentLocalUseCase;

/** Hands out what DocumentModule.provideAddDocumentLocalUseCase provides, as Dagger generates it for that @Provides method. */
public final class AddDocumentLocalUseCaseFactory {
  private AddDocumentLocalUseCaseFactory() {
  }

  public static AddDocumentLocalUseCase create(DocumentModule module, InMemoryDocumentCache inMemoryDocumentCache) {
    return Preconditions.checkNotNullFromProvides(module.provideAddDocumentLocalUseCase(inMemoryDocumentCache));
  }
}
