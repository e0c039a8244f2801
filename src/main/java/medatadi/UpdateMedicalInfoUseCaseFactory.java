package medatadi;

import dagger.internal.Preconditions;
import medicalinfo.UpdateMedicalInfoUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what MeDataModule.provideUpdateMedicalInfoUseCase provides, as Dagger generates it for that @Provides method. */
public final class UpdateMedicalInfoUseCaseFactory {
  private UpdateMedicalInfoUseCaseFactory() {
  }

  public static UpdateMedicalInfoUseCase create(MeDataModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideUpdateMedicalInfoUseCase(nonEprRepository));
  }
}
