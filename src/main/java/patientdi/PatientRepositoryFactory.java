package patientdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.epr.PatientAPI;
import patientrepository.PatientRepository;

/** Hands out what PatientModule.providePatientRepository provides, as Dagger generates it for that @Provides method. */
public final class PatientRepositoryFactory {
  private PatientRepositoryFactory() {
  }

  public static PatientRepository create(PatientModule module, PatientAPI patientAPI) {
    return Preconditions.checkNotNullFromProvides(module.providePatientRepository(patientAPI));
  }
}
