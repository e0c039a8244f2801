package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import usecase.GetFileNameFromUriUseCase;

/** Hands out what DocumentModule.provideGetFileNameFromUriUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetFileNameFromUriUseCaseFactory {
  private GetFileNameFromUriUseCaseFactory() {
  }

  public static GetFileNameFromUriUseCase create(DocumentModule module, FilesUtils filesUtils) {
    return Preconditions.checkNotNullFromProvides(module.provideGetFileNameFromUriUseCase(filesUtils));
  }
}
