package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.DeleteDocumentsUseCase;

/** Hands out what DocumentModule.provideDeleteDocumentsUseCase provides, as Dagger generates it for that @Provides method. */
public final class DeleteDocumentsUseCaseFactory {
  private DeleteDocumentsUseCaseFactory() {
  }

  public static DeleteDocumentsUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideDeleteDocumentsUseCase(eprRepository));
  }
}
