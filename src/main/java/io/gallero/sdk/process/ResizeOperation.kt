/*
 * Describes a resize to maxSize as a RESIZE Operation. It is Parcelable: the parcel holds only
 * maxSize, and Creator reads it back.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

/**
 * An image resize operation.
 */
data class ResizeOperation(
        val maxSize: Int
) : Operation(OperationType.RESIZE) {

    class Creator : Parcelable.Creator<ResizeOperation> {
        override fun createFromParcel(parcel: Parcel): ResizeOperation? {
            return ResizeOperation(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ResizeOperation?> {
            return arrayOfNulls<ResizeOperation>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads exactly this one int, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxSize)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResizeOperation> = Creator()
    }
}
