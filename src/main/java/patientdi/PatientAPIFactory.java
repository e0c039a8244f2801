package patientdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.epr.PatientAPI;
import retrofitmanager.RetrofitManager;

/** Hands out what PatientModule.providePatientAPI provides, as Dagger generates it for that @Provides method. */
public final class PatientAPIFactory {
  private PatientAPIFactory() {
  }

  public static PatientAPI create(PatientModule module, RetrofitManager retrofitManager) {
    return Preconditions.checkNotNullFromProvides(module.providePatientAPI(retrofitManager));
  }
}
