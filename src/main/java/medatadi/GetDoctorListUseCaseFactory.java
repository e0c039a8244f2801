package medatadi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDoctorListUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what MeDataModule.provideGetDoctorListUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetDoctorListUseCaseFactory {
  private GetDoctorListUseCaseFactory() {
  }

  public static GetDoctorListUseCase create(MeDataModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetDoctorListUseCase(nonEprRepository));
  }
}
