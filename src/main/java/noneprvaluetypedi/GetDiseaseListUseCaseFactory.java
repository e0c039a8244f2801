/*
 * Builds the disease-list use case for the dependency graph through the module's provider, passing
 * the resolved repository and session.
 */
package noneprvaluetypedi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDiseaseListUseCase;
import ra.NonEprValueTypeRepository;
import session.EHealthAppSession;

/** Hands out what NonEprValueTypeModule.provideGetDiseaseListUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetDiseaseListUseCaseFactory {
  private GetDiseaseListUseCaseFactory() {
  }

  public static GetDiseaseListUseCase create(NonEprValueTypeModule module, NonEprValueTypeRepository nonEprValueTypeRepository, EHealthAppSession eHealthAppSession) {
    // checkNotNullFromProvides throws on a null provider result, so create either returns a use
    // case or throws.
    return Preconditions.checkNotNullFromProvides(module.provideGetDiseaseListUseCase(nonEprValueTypeRepository, eHealthAppSession));
  }
}
