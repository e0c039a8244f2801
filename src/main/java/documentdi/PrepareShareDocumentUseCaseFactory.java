/*
 * Static factory Dagger calls to build the share-preparation use case from DocumentModule, passing
 * the file helpers, the app session and the Context in that order.
 */
package documentdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import session.EHealthAppSession;
import usecase.PrepareShareDocumentUseCase;

/** Hands out what DocumentModule.providePrepareShareDocumentUseCase provides, as Dagger generates it for that @Provides method. */
public final class PrepareShareDocumentUseCaseFactory {
  private PrepareShareDocumentUseCaseFactory() {
  }

  public static PrepareShareDocumentUseCase create(DocumentModule module, FilesUtils filesUtils, EHealthAppSession eHealthAppSession, Context context) {
    // A null result from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.providePrepareShareDocumentUseCase(filesUtils, eHealthAppSession, context));
  }
}
