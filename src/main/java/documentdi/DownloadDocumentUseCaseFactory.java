package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.DownloadDocumentUseCase;

/** Hands out what DocumentModule.provideDownloadDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class DownloadDocumentUseCaseFactory {
  private DownloadDocumentUseCaseFactory() {
  }

  public static DownloadDocumentUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadDocumentUseCase(eprRepository));
  }
}
