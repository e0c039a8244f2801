package eprvaluetypedi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import usecase.GetMetadataInitScreenUseCase;

/** Hands out what EprValueTypeModule.provideGetMetadataInitScreenUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetMetadataInitScreenUseCaseFactory {
  private GetMetadataInitScreenUseCaseFactory() {
  }

  public static GetMetadataInitScreenUseCase create(EprValueTypeModule module, EprRepository eprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetMetadataInitScreenUseCase(eprRepository));
  }
}
