package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;
import usecase.DeleteDocumentLocalUseCase;

/** Hands out what DocumentModule.provideDeleteDocumentLocalUseCase provides, as Dagger generates it for that @Provides method. */
public final class DeleteDocumentLocalUseCaseFactory {
  private DeleteDocumentLocalUseCaseFactory() {
  }

  public static DeleteDocumentLocalUseCase create(DocumentModule module, InMemoryDocumentCache inMemoryDocumentCache) {
    return Preconditions.checkNotNullFromProvides(module.provideDeleteDocumentLocalUseCase(inMemoryDocumentCache));
  }
}
