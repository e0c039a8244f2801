package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateReadDocumentUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideUpdateReadDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class UpdateReadDocumentUseCaseFactory {
  private UpdateReadDocumentUseCaseFactory() {
  }

  public static UpdateReadDocumentUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideUpdateReadDocumentUseCase(nonEprRepository));
  }
}
