package profiledi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI;
import retrofitmanager.RetrofitManager;

/** Hands out what ProfileModule.provideRealProfileAPI provides, as Dagger generates it for that @Provides method. */
public final class RealProfileAPIFactory {
  private RealProfileAPIFactory() {
  }

  public static RealProfileAPI create(ProfileModule module, RetrofitManager retrofitManager) {
    return Preconditions.checkNotNullFromProvides(module.provideRealProfileAPI(retrofitManager));
  }
}
