package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateFavoriteDocumentUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideUpdateFavoriteDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class UpdateFavoriteDocumentUseCaseFactory {
  private UpdateFavoriteDocumentUseCaseFactory() {
  }

  public static UpdateFavoriteDocumentUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideUpdateFavoriteDocumentUseCase(nonEprRepository));
  }
}
