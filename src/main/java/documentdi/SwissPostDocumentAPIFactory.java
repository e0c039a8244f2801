package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI;
import retrofitmanager.RetrofitManager;

/** Hands out what DocumentModule.provideSwissPostDocumentAPI provides, as Dagger generates it for that @Provides method. */
public final class SwissPostDocumentAPIFactory {
  private SwissPostDocumentAPIFactory() {
  }

  public static SwissPostDocumentAPI create(DocumentModule module, RetrofitManager retrofitManager) {
    return Preconditions.checkNotNullFromProvides(module.provideSwissPostDocumentAPI(retrofitManager));
  }
}
