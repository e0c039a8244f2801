package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.GetDocumentByIdUseCase;

/** Hands out what DocumentModule.provideGetDocumentByIdUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetDocumentByIdUseCaseFactory {
  private GetDocumentByIdUseCaseFactory() {
  }

  public static GetDocumentByIdUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetDocumentByIdUseCase(eprRepository));
  }
}
