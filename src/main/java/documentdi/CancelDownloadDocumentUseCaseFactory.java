package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.CancelDownloadDocumentUseCase;

/** Hands out what DocumentModule.provideCancelDownloadDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class CancelDownloadDocumentUseCaseFactory {
  private CancelDownloadDocumentUseCaseFactory() {
  }

  public static CancelDownloadDocumentUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideCancelDownloadDocumentUseCase(eprRepository));
  }
}
