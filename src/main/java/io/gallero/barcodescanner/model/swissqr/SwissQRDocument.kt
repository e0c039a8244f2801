/*
 * Holds a Swiss QR result as a version and an ordered list of fields, and moves it through a
 * Parcel. writeToParcel writes the version name, then the field count, then each field. CREATOR
 * reads them back in exactly that order, so both sides must change together or every later value
 * is read misaligned.
 */
package io.gallero.barcodescanner.model.swissqr

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class SwissQRDocument(
        var version: SwissQRVersion = SwissQRVersion.V2_1,
        var fields: List<SwissQRDocumentField> = emptyList()
) : BarCodeFormattedResult("SwissQR") {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(version.name)
            writeInt(fields.size)
            fields.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {

        /**
         * Same label the class passes to its superclass constructor.
         */
        const val DOCUMENT_FORMAT = "SwissQR"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SwissQRDocument> {
            override fun createFromParcel(`in`: Parcel): SwissQRDocument {
                val version = SwissQRVersion.valueOf(`in`.readString()!!)
                val size = `in`.readInt()
                val fields = MutableList(size) { SwissQRDocumentField.CREATOR.createFromParcel(`in`) }
                return SwissQRDocument(version, fields)
            }

            override fun newArray(size: Int): Array<SwissQRDocument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
