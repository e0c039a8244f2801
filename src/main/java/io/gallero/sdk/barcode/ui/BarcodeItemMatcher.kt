/*
 * Checks a timestamp map entry against a list of barcodes by equal format and text.
 */
package io.gallero.sdk.barcode.ui

import barcode2.BarcodeItem2

class BarcodeItemMatcher(private val items: List<BarcodeItem2>) :
        (Map.Entry<BarcodeItem2, Long>) -> Boolean {
    override fun invoke(entry: Map.Entry<BarcodeItem2, Long>): Boolean =
            items.any { test -> entry.key.barcodeFormat == test.barcodeFormat && entry.key.text == test.text }
}
