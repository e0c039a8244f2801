package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetReadDocumentUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideGetReadDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetReadDocumentUseCaseFactory {
  private GetReadDocumentUseCaseFactory() {
  }

  public static GetReadDocumentUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetReadDocumentUseCase(nonEprRepository));
  }
}
