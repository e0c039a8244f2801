package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllReadDocumentUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideGetAllReadDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetAllReadDocumentUseCaseFactory {
  private GetAllReadDocumentUseCaseFactory() {
  }

  public static GetAllReadDocumentUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetAllReadDocumentUseCase(nonEprRepository));
  }
}
