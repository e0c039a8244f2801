package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDao;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;

/** Hands out what DocumentModule.provideInMemoryDocumentCache provides, as Dagger generates it for that @Provides method. */
public final class InMemoryDocumentCacheFactory {
  private InMemoryDocumentCacheFactory() {
  }

  public static InMemoryDocumentCache create(DocumentModule module, DocumentDao documentDao) {
    return Preconditions.checkNotNullFromProvides(module.provideInMemoryDocumentCache(documentDao));
  }
}
