/*
 * Parcelable width and height pair, sent as two doubles.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable

class FinderViewSize(val width: Double, val height: Double) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FinderViewSize> {
        /**
         * Kotlin evaluates arguments left to right, so the first double read becomes width,
         * matching the write order.
         */
        override fun createFromParcel(parcel: Parcel) = FinderViewSize(parcel.readDouble(), parcel.readDouble())
        override fun newArray(size: Int) = arrayOfNulls<FinderViewSize>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(width)
        out.writeDouble(height)
    }
}
