package consentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.GetConsentByPatientIdUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what ConsentModule.provideGetConsentByPatientIdUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetConsentByPatientIdUseCaseFactory {
  private GetConsentByPatientIdUseCaseFactory() {
  }

  public static GetConsentByPatientIdUseCase create(ConsentModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetConsentByPatientIdUseCase(nonEprRepository));
  }
}
