package medatadi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.MeDataAPI;
import retrofitmanager.RetrofitManager;

/** Hands out what MeDataModule.provideMeDataAPI provides, as Dagger generates it for that @Provides method. */
public final class MeDataAPIFactory {
  private MeDataAPIFactory() {
  }

  public static MeDataAPI create(MeDataModule module, RetrofitManager retrofitManager) {
    return Preconditions.checkNotNullFromProvides(module.provideMeDataAPI(retrofitManager));
  }
}
