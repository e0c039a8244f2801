/*
 * Parcels a patient field as two strings, type then value. createFromParcel must read them in that
 * same order, or type and value swap.
 */
package io.gallero.mcscanner.model

import android.os.Parcel
import android.os.Parcelable

/** A patient info field read from a medical certificate. */
class McPatientInfoField(val type: String, val value: String) : Parcelable {

    /**
     * 0: the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<McPatientInfoField> {
            override fun createFromParcel(parcel: Parcel) = McPatientInfoField(parcel.readString()!!, parcel.readString()!!)
            // An array of nulls of the given size, for reading Parcelable arrays.
            override fun newArray(size: Int) = arrayOfNulls<McPatientInfoField>(size)
        }
    }
}
