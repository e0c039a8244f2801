package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetTagByDocumentIdUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what DocumentModule.provideGetTagByDocumentIdUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetTagByDocumentIdUseCaseFactory {
  private GetTagByDocumentIdUseCaseFactory() {
  }

  public static GetTagByDocumentIdUseCase create(DocumentModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetTagByDocumentIdUseCase(nonEprRepository));
  }
}
