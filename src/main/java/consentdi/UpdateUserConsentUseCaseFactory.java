package consentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.UpdateUserConsentUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what ConsentModule.provideUpdateUserConsentUseCase provides, as Dagger generates it for that @Provides method. */
public final class UpdateUserConsentUseCaseFactory {
  private UpdateUserConsentUseCaseFactory() {
  }

  public static UpdateUserConsentUseCase create(ConsentModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideUpdateUserConsentUseCase(nonEprRepository));
  }
}
