/*
 * Gets the switch repository from FeatureSwitchModule, passing the API and session straight
 * through to its provider method.
 */
package featureswitchdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.SwitchesFeatureAPI;
import session.EHealthAppSession;
import switches.FeatureSwitchRepository;

/** Hands out what FeatureSwitchModule.provideSwitchesFeatureRepository provides, as Dagger generates it for that @Provides method. */
public final class SwitchesFeatureRepositoryFactory {
  /**
   * Never instantiated; only the static create is used.
   */
  private SwitchesFeatureRepositoryFactory() {
  }

  public static FeatureSwitchRepository create(FeatureSwitchModule module, SwitchesFeatureAPI switchesFeatureAPI, EHealthAppSession eHealthAppSession) {
    // A null from the provider fails here with an exception rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(module.provideSwitchesFeatureRepository(switchesFeatureAPI, eHealthAppSession));
  }
}
