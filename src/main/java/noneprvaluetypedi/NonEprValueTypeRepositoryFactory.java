/*
 * Builds the value-type repository for the dependency graph by handing the profile API and session
 * to the module's provider.
 */
package noneprvaluetypedi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI;
import ra.NonEprValueTypeRepository;
import session.EHealthAppSession;

/** Hands out what NonEprValueTypeModule.provideNonEprValueTypeRepository provides, as Dagger generates it for that @Provides method. */
public final class NonEprValueTypeRepositoryFactory {
  private NonEprValueTypeRepositoryFactory() {
  }

  public static NonEprValueTypeRepository create(NonEprValueTypeModule module, RealProfileAPI realProfileAPI, EHealthAppSession eHealthAppSession) {
    // create returns the provider's result unchanged unless it is null, in which case
    // checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(module.provideNonEprValueTypeRepository(realProfileAPI, eHealthAppSession));
  }
}
