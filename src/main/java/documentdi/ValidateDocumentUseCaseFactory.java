package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import usecase.GetFileNameFromUriUseCase;
import usecase.ValidateDocumentUseCase;

/** Hands out what DocumentModule.provideValidateDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class ValidateDocumentUseCaseFactory {
  private ValidateDocumentUseCaseFactory() {
  }

  public static ValidateDocumentUseCase create(DocumentModule module, GetFileNameFromUriUseCase getFileNameFromUriUseCase, FilesUtils filesUtils) {
    return Preconditions.checkNotNullFromProvides(module.provideValidateDocumentUseCase(getFileNameFromUriUseCase, filesUtils));
  }
}
