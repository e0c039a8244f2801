package appdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.presentation.utils.FileCipher;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;

/** Hands out what EHealthModule.provideFilesUtils provides, as Dagger generates it for that @Provides method. */
public final class FilesUtilsFactory {
  private FilesUtilsFactory() {
  }

  public static FilesUtils create(EHealthModule module, Context context, FileCipher fileCipher) {
    return Preconditions.checkNotNullFromProvides(module.provideFilesUtils(context, fileCipher));
  }
}
