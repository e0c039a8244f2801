package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase;
import usecase.ClearDocumentDatabaseUseCase;

/** Hands out what DocumentModule.provideClearDocumentDatabaseUseCase provides, as Dagger generates it for that @Provides method. */
public final class ClearDocumentDatabaseUseCaseFactory {
  private ClearDocumentDatabaseUseCaseFactory() {
  }

  public static ClearDocumentDatabaseUseCase create(DocumentModule module, DocumentDatabase documentDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideClearDocumentDatabaseUseCase(documentDatabase));
  }
}
