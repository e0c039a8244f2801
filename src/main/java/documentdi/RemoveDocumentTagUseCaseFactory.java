package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.RemoveDocumentTagUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what DocumentModule.provideRemoveDocumentTagUseCase provides, as Dagger generates it for that @Provides method. */
public final class RemoveDocumentTagUseCaseFactory {
  private RemoveDocumentTagUseCaseFactory() {
  }

  public static RemoveDocumentTagUseCase create(DocumentModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoveDocumentTagUseCase(nonEprRepository));
  }
}
