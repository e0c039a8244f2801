package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;
import usecase.GetLocalDocumentListUseCase;

/** Hands out what DocumentModule.provideGetLocalDocumentListUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetLocalDocumentListUseCaseFactory {
  private GetLocalDocumentListUseCaseFactory() {
  }

  public static GetLocalDocumentListUseCase create(DocumentModule module, InMemoryDocumentCache inMemoryDocumentCache) {
    return Preconditions.checkNotNullFromProvides(module.provideGetLocalDocumentListUseCase(inMemoryDocumentCache));
  }
}
