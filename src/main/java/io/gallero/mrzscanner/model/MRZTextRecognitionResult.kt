/*
 * Holds one recognized MRZ text line with its confidence value, both mutable, and carries them
 * through a Parcel as the string followed by the double, read back in that same order by Creator.
 */
package io.gallero.mrzscanner.model

import android.os.Parcel
import android.os.Parcelable

class MRZTextRecognitionResult(
    @JvmField var recognizedString: String,
    @JvmField var confidenceValue: Double,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(recognizedString)
        out.writeDouble(confidenceValue)
    }

    class Creator : Parcelable.Creator<MRZTextRecognitionResult> {
        override fun createFromParcel(parcel: Parcel): MRZTextRecognitionResult {
            // Argument evaluation order reads the string before the double, matching
            // writeToParcel; a null string fails at !!.
            return MRZTextRecognitionResult(
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MRZTextRecognitionResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MRZTextRecognitionResult> = Creator()
    }
}
