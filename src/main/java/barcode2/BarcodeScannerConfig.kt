/*
 * Immutable top-level scanner settings: barcode and document formats, engine mode, preview-frame
 * saving and the nested additional options. By default it scans common codes with the NextGen
 * engine.
 */
package barcode2

data class BarcodeScannerConfig(
  val barcodeFormats: List<BarcodeFormat> = BarcodeFormat.COMMON_CODES,
  val acceptedDocumentFormats: List<DocumentFormat> = emptyList(),
  val engineMode: EngineMode = EngineMode.NextGen,
  val saveCameraPreviewFrame: Boolean = false,
  val additionalConfig: BarcodeScannerAdditionalConfig = BarcodeScannerAdditionalConfig()
)
