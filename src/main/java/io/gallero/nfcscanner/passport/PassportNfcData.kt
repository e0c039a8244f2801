/*
 * Holds what a passport read returns: the DG1 and DG2 item arrays and the DG2 image, any of which
 * may be null.
 */
package io.gallero.nfcscanner.passport

import android.graphics.Bitmap

data class PassportNfcData(val dg1Data: Array<PassportNfcDg1DataItem>?, val dg2Data: Array<PassportNfcDg2DataItem>?, val dg2Image: Bitmap?) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PassportNfcData

        // A null array equals only null. Otherwise contentEquals compares element by element, so
        // separately built arrays with equal items still match.
        if (dg1Data != null) {
            if (other.dg1Data == null) return false
            if (!dg1Data.contentEquals(other.dg1Data)) return false
        } else if (other.dg1Data != null) return false
        if (dg2Data != null) {
            if (other.dg2Data == null) return false
            if (!dg2Data.contentEquals(other.dg2Data)) return false
        } else if (other.dg2Data != null) return false
        if (dg2Image != other.dg2Image) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode so hashes agree with the content-based equals. A null part
        // contributes 0 before the next multiplication by 31.
        var result = dg1Data?.contentHashCode() ?: 0
        result = 31 * result + (dg2Data?.contentHashCode() ?: 0)
        result = 31 * result + (dg2Image?.hashCode() ?: 0)
        return result
    }
}
