package appdi;

import dagger.internal.Preconditions;
import com.google.gson.Gson;

/** Hands out what EHealthModule.provideGson provides, as Dagger generates it for that @Provides method. */
public final class GsonFactory {
  private GsonFactory() {
  }

  public static Gson create(EHealthModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGson());
  }
}
