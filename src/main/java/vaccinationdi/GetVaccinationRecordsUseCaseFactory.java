package vaccinationdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.GetVaccinationRecordsUseCase;

/** Hands out what VaccinationModule.provideGetVaccinationRecordsUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetVaccinationRecordsUseCaseFactory {
  private GetVaccinationRecordsUseCaseFactory() {
  }

  public static GetVaccinationRecordsUseCase create(VaccinationModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetVaccinationRecordsUseCase(eprRepository));
  }
}
