package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetDocumentTagUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideSetDocumentTagUseCase provides, as Dagger generates it for that @Provides method. */
public final class SetDocumentTagUseCaseFactory {
  private SetDocumentTagUseCaseFactory() {
  }

  public static SetDocumentTagUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideSetDocumentTagUseCase(nonEprRepository));
  }
}
