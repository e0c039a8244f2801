package appdi;

import dagger.internal.Preconditions;
import android.content.Context;
import featureswitch.FeatureSwitchManager;

/** Hands out what EHealthModule.provideSwitchesFeatureManager provides, as Dagger generates it for that @Provides method. */
public final class SwitchesFeatureManagerFactory {
  private SwitchesFeatureManagerFactory() {
  }

  public static FeatureSwitchManager create(EHealthModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSwitchesFeatureManager(context));
  }
}
