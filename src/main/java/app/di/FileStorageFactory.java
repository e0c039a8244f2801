package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import android.app.Application;
import app.page.BarcodeImageStorage;
import inject.InstanceProvider;

public final class FileStorageFactory implements InstanceProvider {
  /**
   * Builds the BarcodeImageStorage from the Application. AppComponent.barcodeImageStorage calls
   * this on every request.
   */
  public static BarcodeImageStorage provideFileStorage(ComponentModule instance,
      Application application) {
    return checkNotNull(instance.provideApplicationStorage(application));
  }
}
