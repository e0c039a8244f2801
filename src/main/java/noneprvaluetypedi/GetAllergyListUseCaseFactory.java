/*
 * Gives the dependency graph the allergy-list use case by calling the module's provider with the
 * repository and session it has resolved.
 */
package noneprvaluetypedi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetAllergyListUseCase;
import ra.NonEprValueTypeRepository;
import session.EHealthAppSession;

/** Hands out what NonEprValueTypeModule.provideGetAllergyListUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetAllergyListUseCaseFactory {
  private GetAllergyListUseCaseFactory() {
  }

  public static GetAllergyListUseCase create(NonEprValueTypeModule module, NonEprValueTypeRepository nonEprValueTypeRepository, EHealthAppSession eHealthAppSession) {
    // Passing the result through checkNotNullFromProvides makes a null from the provider fail here
    // with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideGetAllergyListUseCase(nonEprValueTypeRepository, eHealthAppSession));
  }
}
