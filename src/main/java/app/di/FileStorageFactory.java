/*
 * Asks the ComponentModule for a BarcodeImageStorage built from the given Application, throwing
 * NullPointerException if the module returns null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.app.Application;
import app.page.BarcodeImageStorage;

public final class FileStorageFactory {
  public static BarcodeImageStorage provideFileStorage(ComponentModule instance,
      Application application) {
    return checkNotNullFromProvides(instance.provideApplicationStorage(application));
  }
}
