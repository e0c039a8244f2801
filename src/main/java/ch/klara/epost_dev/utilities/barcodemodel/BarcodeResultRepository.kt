/*
 * Shared holder for the latest scan bundle and a chosen item, both null until assigned.
 */
package ch.klara.epost_dev.utilities.barcodemodel

import io.gallero.sdk.barcode.entity.BarcodeItem

object BarcodeResultRepository {
    var barcodeResultBundle: BarcodeResultBundle? = null
    var selectedBarcodeItem: BarcodeItem? = null
}
