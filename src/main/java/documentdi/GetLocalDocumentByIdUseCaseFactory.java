package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;
import usecase.GetLocalDocumentByIdUseCase;

/** Hands out what DocumentModule.provideGetLocalDocumentByIdUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetLocalDocumentByIdUseCaseFactory {
  private GetLocalDocumentByIdUseCaseFactory() {
  }

  public static GetLocalDocumentByIdUseCase create(DocumentModule module, InMemoryDocumentCache inMemoryDocumentCache) {
    return Preconditions.checkNotNullFromProvides(module.provideGetLocalDocumentByIdUseCase(inMemoryDocumentCache));
  }
}
