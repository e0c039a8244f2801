package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import android.content.SharedPreferences;
import inject.InstanceProvider;

/**
 * Supplies SharedPreferences from AppModule. Page sources, blob config, binary storage and draft
 * extractors in AppComponent all read through this one provider.
 */
public final class PreferencesFactory implements InstanceProvider {
  private final AppModule module;

  public PreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static PreferencesFactory create(AppModule module) {
    return new PreferencesFactory(module);
  }

  public static SharedPreferences providePreferences(AppModule instance) {
    return checkNotNull(instance.provideSharedPreferences());
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module);
  }
}
