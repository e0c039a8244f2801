/*
 * Flags timestamp map entries whose stored expiry time is at or before a given moment.
 */
package io.gallero.sdk.barcode.ui

import barcode2.BarcodeItem2

class ExpiredEntryFilter(private val timestamp: Long) : (Map.Entry<BarcodeItem2, Long>) -> Boolean {
    override fun invoke(entry: Map.Entry<BarcodeItem2, Long>) = entry.value <= timestamp
}
