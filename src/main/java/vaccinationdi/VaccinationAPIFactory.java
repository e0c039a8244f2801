package vaccinationdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.VaccinationAPI;
import retrofitmanager.RetrofitManager;

/** Hands out what VaccinationModule.provideVaccinationAPI provides, as Dagger generates it for that @Provides method. */
public final class VaccinationAPIFactory {
  private VaccinationAPIFactory() {
  }

  public static VaccinationAPI create(VaccinationModule module, RetrofitManager retrofitManager) {
    return Preconditions.checkNotNullFromProvides(module.provideVaccinationAPI(retrofitManager));
  }
}
