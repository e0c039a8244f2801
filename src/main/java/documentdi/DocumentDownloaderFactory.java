/*
 * Static entry that the generated component code uses to get a DocumentDownloader from a
 * DocumentModule instance.
 */
package documentdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import download.DocumentDownloader;
import downloadcache.DownloadCache;
import user.UserRepository;

/** Hands out what DocumentModule.provideDocumentDownloader provides, as Dagger generates it for that @Provides method. */
public final class DocumentDownloaderFactory {
  private DocumentDownloaderFactory() {
  }

  public static DocumentDownloader create(DocumentModule module, Context context, DownloadCache downloadCache, UserRepository userRepository, FilesUtils filesUtils) {
    // Each call runs the module method again; keeping one @Singleton instance is the component's
    // job. checkNotNullFromProvides throws if the result is null.
    return Preconditions.checkNotNullFromProvides(module.provideDocumentDownloader(context, downloadCache, userRepository, filesUtils));
  }
}
