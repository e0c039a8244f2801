/*
 * Adapts AppModule.provideSharedPreferences to a Provider; get() asks the module each time and
 * rejects null with NullPointerException, and AppComponent caches the result via DoubleCheck.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.SharedPreferences;
import dagger.internal.Provider;

public final class PreferencesFactory implements Provider {
  private final AppModule module;

  public PreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static PreferencesFactory create(AppModule module) {
    return new PreferencesFactory(module);
  }

  public static SharedPreferences providePreferences(AppModule instance) {
    return checkNotNullFromProvides(instance.provideSharedPreferences());
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module);
  }
}
