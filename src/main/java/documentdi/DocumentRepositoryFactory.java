/*
 * Static entry that the generated component code uses to get the DocumentRepository from a
 * DocumentModule instance.
 */
package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.epr.PatientAPI;
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;
import download.DocumentDownloader;
import repository.DocumentRepository;
import requestbody.RequestBodyFactory;
import session.EHealthAppSession;

/** Hands out what DocumentModule.provideDocumentRepository provides, as Dagger generates it for that @Provides method. */
public final class DocumentRepositoryFactory {
  private DocumentRepositoryFactory() {
  }

  /**
   * repository.EprRepository is written out in full because it differs from
   * eprrepository.EprRepository. The arguments go to provideDocumentRepository in the same order
   * as its parameters.
   */
  public static DocumentRepository create(DocumentModule module, PatientAPI patientAPI, RequestBodyFactory requestBodyFactory, SwissPostDocumentAPI swissPostDocumentAPI, DocumentDownloader documentDownloader, repository.EprRepository eprRepository, InMemoryDocumentCache inMemoryDocumentCache, EHealthAppSession eHealthAppSession) {
    // Each call builds a new repository. Holding the @Singleton instance is the component's job,
    // and checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideDocumentRepository(patientAPI, requestBodyFactory, swissPostDocumentAPI, documentDownloader, eprRepository, inMemoryDocumentCache, eHealthAppSession));
  }
}
