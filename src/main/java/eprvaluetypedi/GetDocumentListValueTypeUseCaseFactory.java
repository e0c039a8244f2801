/*
 * Static factory Dagger calls to build the document-list value-type use case through
 * EprValueTypeModule. The module wires the in-memory cache and both the EPR and non-EPR
 * repositories into GetDocumentListValueTypeUseCaseImpl.
 */
package eprvaluetypedi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;
import eprrepository.EprRepository;
import noneprrepository.NonEprRepository;
import usecase.GetDocumentListValueTypeUseCase;

/** Hands out what EprValueTypeModule.provideGetDocumentListValueTypeUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetDocumentListValueTypeUseCaseFactory {
  private GetDocumentListValueTypeUseCaseFactory() {
  }

  public static GetDocumentListValueTypeUseCase create(EprValueTypeModule module, InMemoryDocumentCache inMemoryDocumentCache, EprRepository eprRepository, NonEprRepository nonEprRepository) {
    // Arguments are forwarded in the module's parameter order; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetDocumentListValueTypeUseCase(inMemoryDocumentCache, eprRepository, nonEprRepository));
  }
}
