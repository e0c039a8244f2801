/*
 * Holds the orientation of a captured image and whether the capture was triggered automatically,
 * as a value that can be sent through a Parcel or Java-serialized. Equality and hashing use both
 * fields. The Parcel layout is an int orientation followed by an int flag, and CREATOR must read
 * them in that same order.
 */
package io.gallero.sdk.camera

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class CaptureInfo(

    val imageOrientation: Int,
    val isCapturedAutomatically: Boolean
) : Parcelable, Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is CaptureInfo)
            return false
        if (imageOrientation != other.imageOrientation)
            return false
        if (isCapturedAutomatically != other.isCapturedAutomatically)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageOrientation
        result = 31 * result + isCapturedAutomatically.hashCode()
        return result
    }

    override fun toString(): String {
        return "CaptureInfo(imageOrientation=$imageOrientation, isCapturedAutomatically=$isCapturedAutomatically)"
    }

    //region Parcelable implementation
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(imageOrientation)
        // The flag is stored as an int, 1 for true and 0 for false. On reading, any nonzero value
        // maps back to true.
        writeInt(if (isCapturedAutomatically) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaptureInfo> = object : Parcelable.Creator<CaptureInfo> {
            override fun createFromParcel(parcel: Parcel): CaptureInfo = with(parcel) {
                // Reads follow the write order, orientation first; if the order changes on one
                // side only, the values end up in the wrong fields.
                val imageOrientation = readInt()
                val isCapturedAutomatically = readInt() != 0
                CaptureInfo(imageOrientation, isCapturedAutomatically)
            }

            override fun newArray(size: Int): Array<CaptureInfo?> = arrayOfNulls(size)
        }
    }
    //endregion
}
