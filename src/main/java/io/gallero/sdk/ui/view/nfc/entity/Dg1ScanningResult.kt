/*
 * Holds fifteen nullable fields and copies them into an Android Parcel and back out again.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because a
 * Parcel has no field names and is read back strictly in sequence. Strings go through writeString
 * and readString. Each nullable Int is stored as a presence marker followed by its value.
 */
package io.gallero.sdk.ui.view.nfc.entity

import android.os.Parcel
import android.os.Parcelable

data class Dg1ScanningResult(
    val documentType: String?,
    val issuingStateOrOrganization: String?,
    val documentNumber: String?,
    val checkDigitDocNumber: Int?,
    val optionalData: String?,
    val optionalData2: String?,
    val dateOfBirth6Digit: String?,
    val checkDigitDateOfBirth: String?,
    val sex: String?,
    val dateOfExpiry: String?,
    val checkDigitExpiryDate: String?,
    val nationality: String?,
    val checkDigitComposite: Int?,
    val nameOfDocumentHolder: String?,
    val checkDigitOptionalData: Int?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Dg1ScanningResult> = Creator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(documentType)
        out.writeString(issuingStateOrOrganization)
        out.writeString(documentNumber)
        // A null Int is written as a single 0. A present value is written as 1 followed by the
        // value, so 7 becomes 1 then 7. The reader checks this marker first, then reads a second
        // Int only when the marker is 1.
        if (checkDigitDocNumber == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(checkDigitDocNumber)
        }
        out.writeString(optionalData)
        out.writeString(optionalData2)
        out.writeString(dateOfBirth6Digit)
        // Unlike the document-number check digit, the birth-date and expiry check digits are
        // Strings, so they use plain writeString with no marker.
        out.writeString(checkDigitDateOfBirth)
        out.writeString(sex)
        out.writeString(dateOfExpiry)
        out.writeString(checkDigitExpiryDate)
        out.writeString(nationality)
        if (checkDigitComposite == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(checkDigitComposite)
        }
        out.writeString(nameOfDocumentHolder)
        if (checkDigitOptionalData == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(checkDigitOptionalData)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Dg1ScanningResult> {
        override fun createFromParcel(parcel: Parcel): Dg1ScanningResult {
            // The arguments are read in exactly the order writeToParcel wrote them. Moving a field
            // on one side only would shift every field read after it.
            return Dg1ScanningResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<Dg1ScanningResult?> {
            return arrayOfNulls(size)
        }
    }
}
