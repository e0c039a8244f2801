package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import app.barcode.FrameScanner;
import inject.InstanceProvider;
import io.gallero.sap.SapManager;

public final class BarcodeDetectorFactory implements InstanceProvider {
  /**
   * Builds the FrameScanner from the SapManager alone. AppComponent calls this on every
   * barcodeDetector() call.
   */
  public static FrameScanner provideBarcodeDetector(ComponentModule instance,
      SapManager sapManager) {
    return checkNotNull(instance.provideBarcodeScanner(sapManager));
  }
}
