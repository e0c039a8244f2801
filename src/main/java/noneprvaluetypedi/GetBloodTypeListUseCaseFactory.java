/*
 * Gives the dependency graph the blood-type-list use case. The module instance, repository and
 * session go straight into the module's provider.
 */
package noneprvaluetypedi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetBloodTypeListUseCase;
import ra.NonEprValueTypeRepository;
import session.EHealthAppSession;

/** Hands out what NonEprValueTypeModule.provideGetBloodTypeListUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetBloodTypeListUseCaseFactory {
  private GetBloodTypeListUseCaseFactory() {
  }

  public static GetBloodTypeListUseCase create(NonEprValueTypeModule module, NonEprValueTypeRepository nonEprValueTypeRepository, EHealthAppSession eHealthAppSession) {
    // A null return from the provider throws in checkNotNullFromProvides rather than being handed
    // on.
    return Preconditions.checkNotNullFromProvides(module.provideGetBloodTypeListUseCase(nonEprValueTypeRepository, eHealthAppSession));
  }
}
