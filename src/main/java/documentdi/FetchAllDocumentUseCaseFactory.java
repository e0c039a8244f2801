package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.FetchAllDocumentUseCase;

/** Hands out what DocumentModule.provideFetchAllDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class FetchAllDocumentUseCaseFactory {
  private FetchAllDocumentUseCaseFactory() {
  }

  public static FetchAllDocumentUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideFetchAllDocumentUseCase(eprRepository));
  }
}
