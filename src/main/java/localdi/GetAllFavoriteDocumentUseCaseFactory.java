package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllFavoriteDocumentUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideGetAllFavoriteDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetAllFavoriteDocumentUseCaseFactory {
  private GetAllFavoriteDocumentUseCaseFactory() {
  }

  public static GetAllFavoriteDocumentUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetAllFavoriteDocumentUseCase(nonEprRepository));
  }
}
