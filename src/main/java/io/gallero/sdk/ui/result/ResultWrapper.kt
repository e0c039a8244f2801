/*
 * Only the id string and the Class object are parcelled, written and read back in the same order.
 */
package io.gallero.sdk.ui.result

import android.os.Parcel
import android.os.Parcelable

/** The id and type of a result kept in a ResultRepository. */
class ResultWrapper<T>(val resultId: String, val clazz: Class<T>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resultId)
        out.writeSerializable(clazz)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResultWrapper<*>> {
            // Reads in write order: the id first, then the class.
            override fun createFromParcel(parcel: Parcel) =
                ResultWrapper(parcel.readString()!!, parcel.readSerializable() as Class<*>)

            override fun newArray(size: Int) = arrayOfNulls<ResultWrapper<*>>(size)
        }
    }
}
