package profiledi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.ProfileAPI;
import retrofitmanager.RetrofitManager;

/** Hands out what ProfileModule.provideProfileAPI provides, as Dagger generates it for that @Provides method. */
public final class ProfileAPIFactory {
  private ProfileAPIFactory() {
  }

  public static ProfileAPI create(ProfileModule module, RetrofitManager retrofitManager) {
    return Preconditions.checkNotNullFromProvides(module.provideProfileAPI(retrofitManager));
  }
}
