package featureswitchdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.SwitchesFeatureAPI;
import retrofitmanager.RetrofitManager;

/** Hands out what FeatureSwitchModule.provideSwitchesFeatureAPI provides, as Dagger generates it for that @Provides method. */
public final class SwitchesFeatureAPIFactory {
  private SwitchesFeatureAPIFactory() {
  }

  public static SwitchesFeatureAPI create(FeatureSwitchModule module, RetrofitManager retrofitManager) {
    return Preconditions.checkNotNullFromProvides(module.provideSwitchesFeatureAPI(retrofitManager));
  }
}
