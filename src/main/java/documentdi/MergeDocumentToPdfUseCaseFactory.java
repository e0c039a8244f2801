package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.merge.PdfMerge;
import usecase.MergeDocumentToPdfUseCase;

/** Hands out what DocumentModule.provideMergeDocumentToPdfUseCase provides, as Dagger generates it for that @Provides method. */
public final class MergeDocumentToPdfUseCaseFactory {
  private MergeDocumentToPdfUseCaseFactory() {
  }

  public static MergeDocumentToPdfUseCase create(DocumentModule module, PdfMerge pdfMerge) {
    return Preconditions.checkNotNullFromProvides(module.provideMergeDocumentToPdfUseCase(pdfMerge));
  }
}
