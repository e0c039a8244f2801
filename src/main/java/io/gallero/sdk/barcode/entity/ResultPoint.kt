package io.gallero.sdk.barcode.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Encapsulates a point of interest in an image containing a barcode. Typically, this
 * would be the location of a finder pattern or the corner of the barcode, for example.
 */
@Parcelize
class ResultPoint(val x: Float, val y: Float) : Parcelable {

    /**
     * The empty companion lets extension functions be declared on ResultPoint.Companion.
     */
    companion object
}
