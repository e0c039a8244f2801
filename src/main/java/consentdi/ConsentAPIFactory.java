package consentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.ConsentAPI;
import retrofitmanager.RetrofitManager;

/** Hands out what ConsentModule.provideConsentAPI provides, as Dagger generates it for that @Provides method. */
public final class ConsentAPIFactory {
  private ConsentAPIFactory() {
  }

  public static ConsentAPI create(ConsentModule module, RetrofitManager retrofitManager) {
    return Preconditions.checkNotNullFromProvides(module.provideConsentAPI(retrofitManager));
  }
}
