/*
 * Builds a mutable set of barcode formats, starting from BarcodeFormat.COMMON_CODES.
 */
package barcode

import barcode2.BarcodeFormat

object CommonBarcodeFormats {
      val commonFormats = mutableSetOf<BarcodeFormat>().apply {
          addAll(BarcodeFormat.COMMON_CODES)
      }
}
