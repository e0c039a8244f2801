package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import app.blob.BlobManager;
import inject.InstanceProvider;
import io.gallero.sap.SapManager;
import payform.PayformDetector;

public final class SapRecognizerFactory implements InstanceProvider {
  /**
   * Builds the PayformDetector. AppComponent passes a BlobManager that blobManager() assembles
   * anew on each call.
   */
  public static PayformDetector provideSapRecognizer(ComponentModule instance,
      SapManager sapManager, BlobManager blobManager) {
    return checkNotNull(instance.providePayformDetector(sapManager, blobManager));
  }
}
