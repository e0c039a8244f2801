package patientdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import session.EHealthAppSession;
import usecase.GetUserUseCase;

/** Hands out what PatientModule.provideGetUserUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetUserUseCaseFactory {
  private GetUserUseCaseFactory() {
  }

  public static GetUserUseCase create(PatientModule module, EprRepository eprRepository, EHealthAppSession eHealthAppSession) {
    return Preconditions.checkNotNullFromProvides(module.provideGetUserUseCase(eprRepository, eHealthAppSession));
  }
}
