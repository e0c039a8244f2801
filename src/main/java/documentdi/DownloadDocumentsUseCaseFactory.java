package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.DownloadDocumentsUseCase;

/** Hands out what DocumentModule.provideDownloadDocumentsUseCase provides, as Dagger generates it for that @Provides method. */
public final class DownloadDocumentsUseCaseFactory {
  private DownloadDocumentsUseCaseFactory() {
  }

  public static DownloadDocumentsUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadDocumentsUseCase(eprRepository));
  }
}
