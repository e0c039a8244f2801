/*
 * Turns four repositories into an eprrepository.EprRepository through one static call on the
 * module, and fails at once if that call returns null.
 */
package appdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import patientrepository.PatientRepository;
import repository.DocumentRepository;
import repository.VaccinationRepository;

/** Hands out what EHealthModule.provideEprRepository provides, as Dagger generates it for that @Provides method. */
public final class EprRepositoryFactory {
  private EprRepositoryFactory() {
  }

  /**
   * The parameter is written as repository.EprRepository because the imported EprRepository return
   * type comes from another package and has the same simple name.
   */
  public static EprRepository create(EHealthModule module, repository.EprRepository eprRepository, DocumentRepository documentRepository, PatientRepository patientRepository, VaccinationRepository vaccinationRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideEprRepository(eprRepository, documentRepository, patientRepository, vaccinationRepository));
  }
}
