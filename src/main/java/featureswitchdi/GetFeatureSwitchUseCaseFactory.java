/*
 * Builds the switch use case by calling the module's provider method, so the object is whatever
 * FeatureSwitchModule makes.
 */
package featureswitchdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase;
import noneprrepository.NonEprRepository;
import session.EHealthAppSession;

/** Hands out what FeatureSwitchModule.provideGetFeatureSwitchUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetFeatureSwitchUseCaseFactory {
  /**
   * No instances; create is the entry point.
   */
  private GetFeatureSwitchUseCaseFactory() {
  }

  public static GetFeatureSwitchUseCase create(FeatureSwitchModule module, NonEprRepository nonEprRepository, EHealthAppSession eHealthAppSession) {
    // checkNotNullFromProvides throws if the provider returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(module.provideGetFeatureSwitchUseCase(nonEprRepository, eHealthAppSession));
  }
}
