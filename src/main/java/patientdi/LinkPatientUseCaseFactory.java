package patientdi;

import dagger.internal.Preconditions;
import eprrepository.EprRepository;
import session.EHealthAppSession;
import usecase.LinkPatientUseCase;

/** Hands out what PatientModule.provideLinkPatientUseCase provides, as Dagger generates it for that @Provides method. */
public final class LinkPatientUseCaseFactory {
  private LinkPatientUseCaseFactory() {
  }

  public static LinkPatientUseCase create(PatientModule module, EprRepository eprRepository, EHealthAppSession eHealthAppSession) {
    return Preconditions.checkNotNullFromProvides(module.provideLinkPatientUseCase(eprRepository, eHealthAppSession));
  }
}
