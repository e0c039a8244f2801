/*
 * Static factory Dagger calls to build the document text-detection use case from DocumentModule,
 * passing it the Context, the EPR repository and the file helpers.
 */
package documentdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import eprrepository.EprRepository;
import usecase.DocumentTextDetectionUseCase;

/** Hands out what DocumentModule.provideDocumentTextDetectionUseCase provides, as Dagger generates it for that @Provides method. */
public final class DocumentTextDetectionUseCaseFactory {
  private DocumentTextDetectionUseCaseFactory() {
  }

  public static DocumentTextDetectionUseCase create(DocumentModule module, Context context, EprRepository eprRepository, FilesUtils filesUtils) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // so null never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(module.provideDocumentTextDetectionUseCase(context, eprRepository, filesUtils));
  }
}
