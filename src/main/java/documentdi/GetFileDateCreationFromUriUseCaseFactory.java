package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import usecase.GetFileDateCreationFromUriUseCase;

/** Hands out what DocumentModule.provideGetFileDateCreationFromUriUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetFileDateCreationFromUriUseCaseFactory {
  private GetFileDateCreationFromUriUseCaseFactory() {
  }

  public static GetFileDateCreationFromUriUseCase create(DocumentModule module, FilesUtils filesUtils) {
    return Preconditions.checkNotNullFromProvides(module.provideGetFileDateCreationFromUriUseCase(filesUtils));
  }
}
