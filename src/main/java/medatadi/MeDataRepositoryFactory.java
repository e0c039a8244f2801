/*
 * Builds the MeDataRepository by passing the two API interfaces, the session and the
 * UserRepository to the module's provider. checkNotNullFromProvides then throws if that provider
 * returned null.
 */
package medatadi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.epr.PatientAPI;
import ch.klara.ehealth.app.data.api.nonepr.MeDataAPI;
import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI;
import repository.MeDataRepository;
import session.EHealthAppSession;
import user.UserRepository;

/** Hands out what MeDataModule.provideMeDataRepository provides, as Dagger generates it for that @Provides method. */
public final class MeDataRepositoryFactory {
  private MeDataRepositoryFactory() {
  }

  /**
   * Parameters mirror provideMeDataRepository one for one, so any change to that provider's
   * parameter list has to be repeated here.
   */
  public static MeDataRepository create(MeDataModule module, MeDataAPI meDataAPI, PatientAPI patientAPI, RealProfileAPI realProfileAPI, EHealthAppSession eHealthAppSession, UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideMeDataRepository(meDataAPI, patientAPI, realProfileAPI, eHealthAppSession, userRepository));
  }
}
