/*
 * Keeps a shared set of barcode formats, seeded with the common codes and edited by selectType and
 * deselectType.
 */
package ch.klara.epost_dev.utilities.barcodemodel

import io.gallero.sdk.barcode.entity.BarcodeFormat

object BarcodeTypeRepository {

    private val mutableTypes: MutableSet<BarcodeFormat> =
        mutableSetOf<BarcodeFormat>().apply { addAll(BarcodeFormat.COMMON_CODES) }

    /**
     * Returns the same set object, so later selections and deselections show through to callers.
     */
    fun getSelectedTypes(): Set<BarcodeFormat> = mutableTypes

    fun selectType(type: BarcodeFormat) {
        mutableTypes.add(type)
    }

    fun deselectType(type: BarcodeFormat) {
        mutableTypes.remove(type)
    }
}
