package documentdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.UploadDocumentUseCase;

/** Hands out what DocumentModule.provideUploadDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class UploadDocumentUseCaseFactory {
  private UploadDocumentUseCaseFactory() {
  }

  public static UploadDocumentUseCase create(DocumentModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideUploadDocumentUseCase(eprRepository));
  }
}
