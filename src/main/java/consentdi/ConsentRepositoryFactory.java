package consentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.ConsentAPI;
import consentrepository.ConsentRepository;

/** Hands out what ConsentModule.provideConsentRepository provides, as Dagger generates it for that @Provides method. */
public final class ConsentRepositoryFactory {
  private ConsentRepositoryFactory() {
  }

  public static ConsentRepository create(ConsentModule module, ConsentAPI consentAPI) {
    return Preconditions.checkNotNullFromProvides(module.provideConsentRepository(consentAPI));
  }
}
