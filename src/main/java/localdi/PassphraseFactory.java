package localdi;

import dagger.internal.Preconditions;
import android.content.Context;
import passphrase.PassphraseProvider;

/** Hands out what LocalModule.providePassphrase provides, as Dagger generates it for that @Provides method. */
public final class PassphraseFactory {
  private PassphraseFactory() {
  }

  public static PassphraseProvider create(LocalModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePassphrase(context));
  }
}
