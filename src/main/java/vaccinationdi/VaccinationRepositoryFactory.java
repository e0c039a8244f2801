/*
 * A static factory that calls VaccinationModule.provideVaccinationRepository with the six
 * dependencies and rejects a null result before returning it.
 */
package vaccinationdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI;
import ch.klara.ehealth.app.data.api.nonepr.VaccinationAPI;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;
import ch.klara.ehealth.app.data.repository.epr.vaccination.VaccinationCache;
import repository.VaccinationRepository;
import session.EHealthAppSession;

/** Hands out what VaccinationModule.provideVaccinationRepository provides, as Dagger generates it for that @Provides method. */
public final class VaccinationRepositoryFactory {
  private VaccinationRepositoryFactory() {
  }

  /**
   * Each call invokes the module method again, so a single shared instance depends on whoever
   * caches the result. The arguments are passed in the module method's parameter order.
   */
  public static VaccinationRepository create(VaccinationModule module, Context context, VaccinationAPI vaccinationAPI, SwissPostDocumentAPI swissPostDocumentAPI, VaccinationCache vaccinationCache, InMemoryDocumentCache inMemoryDocumentCache, EHealthAppSession eHealthAppSession) {
    // checkNotNullFromProvides throws if the provider returns null, because the declared return
    // type is non-null.
    return Preconditions.checkNotNullFromProvides(module.provideVaccinationRepository(context, vaccinationAPI, swissPostDocumentAPI, vaccinationCache, inMemoryDocumentCache, eHealthAppSession));
  }
}
