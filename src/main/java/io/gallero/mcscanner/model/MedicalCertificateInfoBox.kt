/*
 * Parcels a box as its type string, then an int flag. Reading must follow the same order.
 */
package io.gallero.mcscanner.model

import android.os.Parcel
import android.os.Parcelable

/** A checkbox or box of a medical certificate and whether it is filled. */
class MedicalCertificateInfoBox(val type: String, val hasContents: Boolean) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        // The flag goes in as an int: 1 for filled, 0 for empty.
        out.writeInt(if (hasContents) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MedicalCertificateInfoBox> {
            // Any nonzero int reads back as filled, so a written 1 round-trips to true.
            override fun createFromParcel(parcel: Parcel) = MedicalCertificateInfoBox(parcel.readString()!!, parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<MedicalCertificateInfoBox>(size)
        }
    }
}
