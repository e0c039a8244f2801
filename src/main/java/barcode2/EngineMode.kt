/*
 * Ties each public engine mode to the core scanner's CoreEngineMode it carries.
 */
package barcode2

import io.gallero.barcodescanner.BarcodeScanner

enum class EngineMode(val coreEngineMode: BarcodeScanner.CoreEngineMode) {
  LegacyFast(BarcodeScanner.CoreEngineMode.LEGACY_FAST),
  NextGen(BarcodeScanner.CoreEngineMode.NEXT_GEN);
}
