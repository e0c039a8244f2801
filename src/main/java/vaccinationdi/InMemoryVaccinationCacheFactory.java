package vaccinationdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.vaccination.VaccinationCache;

/** Hands out what VaccinationModule.provideInMemoryVaccinationCache provides, as Dagger generates it for that @Provides method. */
public final class InMemoryVaccinationCacheFactory {
  private InMemoryVaccinationCacheFactory() {
  }

  public static VaccinationCache create(VaccinationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideInMemoryVaccinationCache());
  }
}
