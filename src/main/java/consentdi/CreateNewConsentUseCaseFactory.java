package consentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.CreateNewConsentUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what ConsentModule.provideCreateNewConsentUseCase provides, as Dagger generates it for that @Provides method. */
public final class CreateNewConsentUseCaseFactory {
  private CreateNewConsentUseCaseFactory() {
  }

  public static CreateNewConsentUseCase create(ConsentModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideCreateNewConsentUseCase(nonEprRepository));
  }
}
