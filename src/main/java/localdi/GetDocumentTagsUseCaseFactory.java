package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetDocumentTagsUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideGetDocumentTagsUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetDocumentTagsUseCaseFactory {
  private GetDocumentTagsUseCaseFactory() {
  }

  public static GetDocumentTagsUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetDocumentTagsUseCase(nonEprRepository));
  }
}
