/*
 * Mutable wrapper around an immutable BarcodeScannerConfig. Each setter replaces config with a
 * copy that changes one field and returns this same builder, so calls can be chained.
 */
package barcode2

class Builder(config: BarcodeScannerConfig) {
  /**
   * Read this after the setters; calling a setter again for the same field overwrites the earlier
   * value.
   */
  var config = config
    private set

  fun setAcceptedDocumentFormats(acceptedDocumentFormats: List<DocumentFormat>): Builder = apply {
    config = config.copy(acceptedDocumentFormats = acceptedDocumentFormats)
  }

  fun setAdditionalConfig(additionalConfig: BarcodeScannerAdditionalConfig): Builder = apply {
    config = config.copy(additionalConfig = additionalConfig)
  }

  fun setBarcodeFormats(barcodeFormats: List<BarcodeFormat>): Builder = apply {
    config = config.copy(barcodeFormats = barcodeFormats)
  }

  fun setEngineMode(engineMode: EngineMode): Builder = apply {
    config = config.copy(engineMode = engineMode)
  }

  fun setSaveCameraPreviewFrame(saveFrame: Boolean): Builder = apply {
    config = config.copy(saveCameraPreviewFrame = saveFrame)
  }
}
