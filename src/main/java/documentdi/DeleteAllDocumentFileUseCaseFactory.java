package documentdi;

import dagger.internal.Preconditions;
import android.content.Context;
import usecase.DeleteAllDocumentFileUseCase;

/** Hands out what DocumentModule.provideDeleteAllDocumentFileUseCase provides, as Dagger generates it for that @Provides method. */
public final class DeleteAllDocumentFileUseCaseFactory {
  private DeleteAllDocumentFileUseCaseFactory() {
  }

  public static DeleteAllDocumentFileUseCase create(DocumentModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideDeleteAllDocumentFileUseCase(context));
  }
}
