package appdi;

import dagger.internal.Preconditions;
import cache.PreferenceCache;
import featureswitch.FeatureSwitchManager;
import session.EHealthAppSession;

/** Hands out what EHealthModule.provideSwissPostAppSession provides, as Dagger generates it for that @Provides method. */
public final class SwissPostAppSessionFactory {
  private SwissPostAppSessionFactory() {
  }

  public static EHealthAppSession create(EHealthModule module, PreferenceCache preferenceCache, FeatureSwitchManager featureSwitchManager) {
    return Preconditions.checkNotNullFromProvides(module.provideSwissPostAppSession(preferenceCache, featureSwitchManager));
  }
}
