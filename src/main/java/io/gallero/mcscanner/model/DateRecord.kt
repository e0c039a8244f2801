/*
 * Carries a date's type and raw text through Parcels. The creator reads both strings back in the
 * order writeToParcel wrote them.
 */
package io.gallero.mcscanner.model

import android.os.Parcel
import android.os.Parcelable

/** A date read from a medical certificate. */
class DateRecord(val type: String, val rawString: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(rawString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DateRecord> {
            // readString()!! throws if a string came back null; the non-null constructor types
            // keep that from being written.
            override fun createFromParcel(parcel: Parcel) = DateRecord(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DateRecord>(size)
        }
    }
}
