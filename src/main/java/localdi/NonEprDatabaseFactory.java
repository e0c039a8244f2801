package localdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase;
import passphrase.PassphraseProvider;

/** Hands out what LocalModule.provideNonEprDatabase provides, as Dagger generates it for that @Provides method. */
public final class NonEprDatabaseFactory {
  private NonEprDatabaseFactory() {
  }

  public static NonEPRDatabase create(LocalModule module, Context context, PassphraseProvider passphraseProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideNonEprDatabase(context, passphraseProvider));
  }
}
