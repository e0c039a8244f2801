package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDao;
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase;

/** Hands out what DocumentModule.provideDocumentDao provides, as Dagger generates it for that @Provides method. */
public final class DocumentDaoFactory {
  private DocumentDaoFactory() {
  }

  public static DocumentDao create(DocumentModule module, DocumentDatabase documentDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentDao(documentDatabase));
  }
}
