package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.UpdateDocumentUseCase;

/** Hands out what DocumentModule.provideUpdateDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class UpdateDocumentUseCaseFactory {
  private UpdateDocumentUseCaseFactory() {
  }

  public static UpdateDocumentUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideUpdateDocumentUseCase(eprRepository));
  }
}
