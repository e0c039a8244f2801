package barcode2

import io.gallero.sdk.barcode.entity.BarcodeFormattedData as FormattedData
import java.io.Serializable

/**
 * An interface to implement your mapper class which maps a [BarcodeItem2] to a [FormattedData].
 */
fun interface BarcodeItemMapper : Serializable {
  /**
   * The interface extends Serializable, so any state an implementation holds must be serializable
   * too.
   */
  fun convert(barcodeItem: BarcodeItem2): FormattedData
}
