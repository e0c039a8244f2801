/*
 * Pairs a field type with its text value and parcels it as two strings: the enum constant name,
 * then the value. createFromParcel reads them in the same order and rebuilds the type with
 * valueOf.
 */
package io.gallero.barcodescanner.model.swissqr

import android.os.Parcel
import android.os.Parcelable

data class SwissQRDocumentField(
        var type: SwissQRDocumentFieldType = SwissQRDocumentFieldType.Amount,
        var value: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(type.name)
            writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SwissQRDocumentField> {
            override fun createFromParcel(`in`: Parcel): SwissQRDocumentField {
                val type = SwissQRDocumentFieldType.valueOf(`in`.readString()!!)
                // The non-null assertion throws if a null string was stored here.
                val value = `in`.readString()!!
                return SwissQRDocumentField(type, value)
            }

            override fun newArray(size: Int): Array<SwissQRDocumentField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
