/*
 * Asks the ComponentModule for a FrameScanner built on the given SapManager, throwing
 * NullPointerException if the module returns null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.barcode.FrameScanner;
import io.gallero.sap.SapManager;

public final class BarcodeDetectorFactory {
  public static FrameScanner provideBarcodeDetector(ComponentModule instance,
      SapManager sapManager) {
    return checkNotNullFromProvides(instance.provideBarcodeScanner(sapManager));
  }
}
