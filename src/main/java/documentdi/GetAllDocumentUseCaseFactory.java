package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.GetAllDocumentUseCase;

/** Hands out what DocumentModule.provideGetAllDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetAllDocumentUseCaseFactory {
  private GetAllDocumentUseCaseFactory() {
  }

  public static GetAllDocumentUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetAllDocumentUseCase(eprRepository));
  }
}
