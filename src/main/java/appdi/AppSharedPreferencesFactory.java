package appdi;

import dagger.internal.Preconditions;
import android.content.Context;
import android.content.SharedPreferences;

/** Hands out what SwissPostAppModule.provideAppSharedPreferences provides, as Dagger generates it for that @Provides method. */
public final class AppSharedPreferencesFactory {
  private AppSharedPreferencesFactory() {
  }

  public static SharedPreferences create(SwissPostAppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAppSharedPreferences(context));
  }
}
