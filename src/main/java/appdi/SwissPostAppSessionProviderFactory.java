package appdi;

import dagger.internal.Preconditions;
import cache.PreferenceCache;
import session.SwissPostAppSessionProvider;

/** Hands out what SwissPostAppModule.provideSwissPostAppSessionProvider provides, as Dagger generates it for that @Provides method. */
public final class SwissPostAppSessionProviderFactory {
  private SwissPostAppSessionProviderFactory() {
  }

  public static SwissPostAppSessionProvider create(SwissPostAppModule module, PreferenceCache preferenceCache) {
    return Preconditions.checkNotNullFromProvides(module.provideSwissPostAppSessionProvider(preferenceCache));
  }
}
