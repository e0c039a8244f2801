package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase;
import downloadcache.DownloadCache;

/** Hands out what DocumentModule.provideDownloadCache provides, as Dagger generates it for that @Provides method. */
public final class DownloadCacheFactory {
  private DownloadCacheFactory() {
  }

  public static DownloadCache create(DocumentModule module, NonEPRDatabase nonEPRDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadCache(nonEPRDatabase));
  }
}
