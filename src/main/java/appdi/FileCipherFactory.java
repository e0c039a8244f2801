package appdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.presentation.utils.FileCipher;

/** Hands out what EHealthModule.provideFileCipher provides, as Dagger generates it for that @Provides method. */
public final class FileCipherFactory {
  private FileCipherFactory() {
  }

  public static FileCipher create(EHealthModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideFileCipher(context));
  }
}
