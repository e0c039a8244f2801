package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;
import usecase.GetLocalDocumentListUseCase;

/** Hands out what DocumentModule.provideGetAllLocalDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetAllLocalDocumentUseCaseFactory {
  private GetAllLocalDocumentUseCaseFactory() {
  }

  public static GetLocalDocumentListUseCase create(DocumentModule module, InMemoryDocumentCache inMemoryDocumentCache) {
    return Preconditions.checkNotNullFromProvides(module.provideGetAllLocalDocumentUseCase(inMemoryDocumentCache));
  }
}
