/*
 * Describes a rotation by degrees as a ROTATE Operation. The parcel holds only the degrees value,
 * and Creator rebuilds the object through the constructor.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

/**
 * An image rotation operation with the specified number of degrees.
 */
data class RotateOperation(
        val degrees: Int
) : Operation(OperationType.ROTATE) {

    /**
     * For example, 0, 90 and 270 pass, while 45 and -90 throw IllegalArgumentException. Because
     * createFromParcel calls the constructor, the check also runs on values read from a parcel.
     */
    init {
        require(degrees % 90 == 0 && degrees >= 0) { "value should be positive and divisible to 90" }
    }

    class Creator : Parcelable.Creator<RotateOperation> {
        override fun createFromParcel(parcel: Parcel): RotateOperation? {
            return RotateOperation(parcel.readInt())
        }

        override fun newArray(size: Int): Array<RotateOperation?> {
            return arrayOfNulls<RotateOperation>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(degrees)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RotateOperation> = Creator()
    }
}
