package documentdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase;

/** Hands out what DocumentModule.provideDocumentDatabase provides, as Dagger generates it for that @Provides method. */
public final class DocumentDatabaseFactory {
  private DocumentDatabaseFactory() {
  }

  public static DocumentDatabase create(DocumentModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentDatabase(context));
  }
}
