package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetFavoriteDocumentUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideGetFavoriteDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetFavoriteDocumentUseCaseFactory {
  private GetFavoriteDocumentUseCaseFactory() {
  }

  public static GetFavoriteDocumentUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetFavoriteDocumentUseCase(nonEprRepository));
  }
}
