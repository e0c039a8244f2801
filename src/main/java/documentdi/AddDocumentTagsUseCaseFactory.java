package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.AddDocumentTagsUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what DocumentModule.provideAddDocumentTagsUseCase provides, as Dagger generates it for that @Provides method. */
public final class AddDocumentTagsUseCaseFactory {
  private AddDocumentTagsUseCaseFactory() {
  }

  public static AddDocumentTagsUseCase create(DocumentModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideAddDocumentTagsUseCase(nonEprRepository));
  }
}
