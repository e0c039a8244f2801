/*
 * Keeps one barcode result bundle in a shared slot, null until set.
 */
package barcode

object BarcodeResultHolder {
    var bundle: BarcodeResultBundle? = null
}
