package eprvaluetypedi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal;

/** Hands out what EprValueTypeModule.provideValueTypeLocal provides, as Dagger generates it for that @Provides method. */
public final class ValueTypeLocalFactory {
  private ValueTypeLocalFactory() {
  }

  public static ValueTypeLocal create(EprValueTypeModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideValueTypeLocal(context));
  }
}
