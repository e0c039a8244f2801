/*
 * Builds a RetrofitManager through provideRealApiQualifierRetrofitManager; it takes the same four
 * inputs, in the same order, as the Mock and SwissPost factories, and only the module method it
 * calls is different.
 */
package appdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.core.data.network.ConnectivityDataSource;
import com.google.gson.Gson;
import retrofitmanager.RetrofitManager;
import session.EHealthAppSession;
import user.UserRepository;

/** Hands out what EHealthModule.provideRealApiQualifierRetrofitManager provides, as Dagger generates it for that @Provides method. */
public final class RealApiQualifierRetrofitManagerFactory {
  private RealApiQualifierRetrofitManagerFactory() {
  }

  public static RetrofitManager create(EHealthModule module, Gson gson, ConnectivityDataSource connectivityDataSource, UserRepository userRepository, EHealthAppSession eHealthAppSession) {
    // If the provider returns null, a NullPointerException is thrown instead of a value being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.provideRealApiQualifierRetrofitManager(gson, connectivityDataSource, userRepository, eHealthAppSession));
  }
}
