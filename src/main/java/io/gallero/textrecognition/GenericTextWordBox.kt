/*
 * Holds one recognized word with its confidence and bounding rectangle, and parcels them in the
 * order word, confidence, rectangle. The result class writes and reads these boxes through this
 * writer and creator directly, so both must keep the same order. Equality and hashing use all
 * three fields.
 */
package io.gallero.textrecognition

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class GenericTextWordBox(
    val word: String,
    val confidenceValue: Double,
    val boundingRect: Rect
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeDouble(confidenceValue)
        // The rectangle is written with its class name, which is why reading it back needs a class
        // loader.
        parcel.writeParcelable(boundingRect, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericTextWordBox) return false
        if (word != other.word) return false
        if (confidenceValue != other.confidenceValue) return false
        if (boundingRect != other.boundingRect) return false
        return true
    }

    override fun hashCode(): Int {
        var result = word.hashCode()
        result = 31 * result + confidenceValue.hashCode()
        result = 31 * result + boundingRect.hashCode()
        return result
    }

    override fun toString(): String {
        return "GenericTextWordBox(word=$word, confidenceValue=$confidenceValue, boundingRect=$boundingRect)"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenericTextWordBox> {
            override fun createFromParcel(parcel: Parcel): GenericTextWordBox {

                return GenericTextWordBox(
                    word = parcel.readString()!!,
                    confidenceValue = parcel.readDouble(),
                    boundingRect = parcel.readParcelable(GenericTextWordBox::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<GenericTextWordBox?> {
                return arrayOfNulls(size)
            }
        }
    }

}
