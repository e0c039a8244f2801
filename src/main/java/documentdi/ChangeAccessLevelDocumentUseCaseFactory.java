package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.ChangeAccessLevelDocumentUseCase;

/** Hands out what DocumentModule.provideChangeAccessLevelDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class ChangeAccessLevelDocumentUseCaseFactory {
  private ChangeAccessLevelDocumentUseCaseFactory() {
  }

  public static ChangeAccessLevelDocumentUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideChangeAccessLevelDocumentUseCase(eprRepository));
  }
}
