package appdi;

import dagger.internal.Preconditions;
import android.content.SharedPreferences;
import cache.PreferenceCache;

/** Hands out what SwissPostAppModule.provideSwissPostLocalCache provides, as Dagger generates it for that @Provides method. */
public final class SwissPostLocalCacheFactory {
  private SwissPostLocalCacheFactory() {
  }

  public static PreferenceCache create(SwissPostAppModule module, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideSwissPostLocalCache(sharedPreferences));
  }
}
