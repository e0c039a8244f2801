package appdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.core.analytics.AnalyticService;

/** Hands out what EHealthModule.provideAnalyticService provides, as Dagger generates it for that @Provides method. */
public final class AnalyticServiceFactory {
  private AnalyticServiceFactory() {
  }

  public static AnalyticService create(EHealthModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticService(context));
  }
}
