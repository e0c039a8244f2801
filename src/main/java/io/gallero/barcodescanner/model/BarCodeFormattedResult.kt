/*
 * Carries a document format name and a parse-success flag across Parcels, writing them in a fixed
 * order that the Creator reads back.
 */
package io.gallero.barcodescanner.model

import android.os.Parcel
import android.os.Parcelable

open class BarCodeFormattedResult(
    val documentFormat: String,
    var parsedSuccessful: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(documentFormat)
        out.writeInt(if (parsedSuccessful) 1 else 0)
    }

    class Creator : Parcelable.Creator<BarCodeFormattedResult> {
        override fun createFromParcel(parcel: Parcel): BarCodeFormattedResult {
            // Reads fields in write order; any nonzero int counts as true, and a null format
            // string throws at the !! assertion.
            return BarCodeFormattedResult(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BarCodeFormattedResult?> {
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarCodeFormattedResult> = Creator()
    }
}
