package documentdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.data.merge.PdfMerge;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;

/** Hands out what DocumentModule.providePdfMerge provides, as Dagger generates it for that @Provides method. */
public final class PdfMergeFactory {
  private PdfMergeFactory() {
  }

  public static PdfMerge create(DocumentModule module, Context context, FilesUtils filesUtils) {
    return Preconditions.checkNotNullFromProvides(module.providePdfMerge(context, filesUtils));
  }
}
