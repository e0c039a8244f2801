package eprvaluetypedi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal;

/** Hands out what EprValueTypeModule.provideEprValueTypeRepository provides, as Dagger generates it for that @Provides method. */
public final class EprValueTypeRepositoryFactory {
  private EprValueTypeRepositoryFactory() {
  }

  public static repository.EprRepository create(EprValueTypeModule module, ValueTypeLocal valueTypeLocal) {
    return Preconditions.checkNotNullFromProvides(module.provideEprValueTypeRepository(valueTypeLocal));
  }
}
