/*
 * Holds one Dagger provider for each P2ComposerFactory constructor argument, kept in constructor
 * order.
 */
package io.gallero.sdk.process.compose;

import app.device.PowerMonitor;
import composer.JpegComposer;
import composer.SimpleComposer;
import dagger.internal.Provider;
import ocr2.OcrProcessor;

/**
 * Provider of P2ComposerFactory; each get() builds a new one from its providers.
 */
public final class P2ComposerFactory_Factory implements Provider<P2ComposerFactory> {
  private final Provider<PowerMonitor> powerMonitorProvider;

  private final Provider<OcrProcessor> ocrProcessorProvider;

  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<JpegComposer> jpegComposerProvider;

  public P2ComposerFactory_Factory(Provider<PowerMonitor> powerMonitorProvider,
      Provider<OcrProcessor> ocrProcessorProvider, Provider<SimpleComposer> simpleComposerProvider,
      Provider<JpegComposer> jpegComposerProvider) {
    this.powerMonitorProvider = powerMonitorProvider;
    this.ocrProcessorProvider = ocrProcessorProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.jpegComposerProvider = jpegComposerProvider;
  }

  /**
   * A static entry point that only calls the constructor; no value is fetched from the providers
   * until get().
   */
  public static P2ComposerFactory_Factory create(Provider<PowerMonitor> powerMonitorProvider,
      Provider<OcrProcessor> ocrProcessorProvider, Provider<SimpleComposer> simpleComposerProvider,
      Provider<JpegComposer> jpegComposerProvider) {
    return new P2ComposerFactory_Factory(powerMonitorProvider, ocrProcessorProvider, simpleComposerProvider, jpegComposerProvider);
  }

  @Override
  public P2ComposerFactory get() {
    // The argument order must match P2ComposerFactory's constructor: power monitor, OCR processor,
    // simple composer, JPEG composer. Whether each provider returns a shared or a new instance is
    // up to that provider.
    return new P2ComposerFactory(powerMonitorProvider.get(), ocrProcessorProvider.get(), simpleComposerProvider.get(), jpegComposerProvider.get());
  }
}
