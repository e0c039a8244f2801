package appdi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.core.data.network.ConnectivityDataSource;

/** Hands out what EHealthModule.provideConnectivityDataSource provides, as Dagger generates it for that @Provides method. */
public final class ConnectivityDataSourceFactory {
  private ConnectivityDataSourceFactory() {
  }

  public static ConnectivityDataSource create(EHealthModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideConnectivityDataSource(context));
  }
}
