package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.blob.BlobManager;
import io.gallero.sap.SapManager;
import payform.PayformDetector;

public final class PayformDetectorFactory {
  /**
   * Builds the PayformDetector. AppComponent passes a BlobManager that blobManager() assembles
   * anew on each call.
   */
  public static PayformDetector provideSapRecognizer(ComponentModule instance,
      SapManager sapManager, BlobManager blobManager) {
    return checkNotNullFromProvides(instance.providePayformDetector(sapManager, blobManager));
  }
}
