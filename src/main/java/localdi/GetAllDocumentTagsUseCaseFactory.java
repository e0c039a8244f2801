package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllDocumentTagsUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideGetAllDocumentTagsUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetAllDocumentTagsUseCaseFactory {
  private GetAllDocumentTagsUseCaseFactory() {
  }

  public static GetAllDocumentTagsUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetAllDocumentTagsUseCase(nonEprRepository));
  }
}
