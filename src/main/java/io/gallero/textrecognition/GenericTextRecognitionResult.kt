/*
 * Holds one recognition result (the full text, its confidence, the word boxes and the validation
 * flag) and lets it be passed as a Parcelable. Writing and reading follow one fixed field order,
 * with the word boxes stored as a count followed by each box's own fields. Equality and hashing
 * cover all four fields.
 */
package io.gallero.textrecognition

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class GenericTextRecognitionResult(
    val rawText: String,
    val confidenceValue: Double,
    val wordBoxes: List<GenericTextWordBox>,
    @Suppress("MayBeConstant")
    val validationSuccessful: Boolean,
) : Parcelable {

    /**
     * Field order here must match createFromParcel exactly: text, confidence, box count, each box,
     * then the flag. Boxes are written inline, without class names, because the reader calls the
     * box creator directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawText)
        parcel.writeDouble(confidenceValue)
        parcel.writeInt(wordBoxes.size)
        wordBoxes.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The flag is written as 1 or 0 and is read back as true for any nonzero value.
        parcel.writeInt(validationSuccessful.let { if (it) 1 else 0 })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericTextRecognitionResult) return false

        if (rawText != other.rawText) return false
        if (confidenceValue != other.confidenceValue) return false
        if (wordBoxes != other.wordBoxes) return false
        if (validationSuccessful != other.validationSuccessful) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rawText.hashCode()
        result = 31 * result + confidenceValue.hashCode()
        result = 31 * result + wordBoxes.hashCode()
        result = 31 * result + (if (validationSuccessful) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GenericTextRecognitionResult(rawText=$rawText, confidenceValue=$confidenceValue, wordBoxes=$wordBoxes, validationSuccessful=$validationSuccessful)"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenericTextRecognitionResult> {
            override fun createFromParcel(parcel: Parcel): GenericTextRecognitionResult {

                return GenericTextRecognitionResult(
                    rawText = parcel.readString()!!,
                    confidenceValue = parcel.readDouble(),
                    wordBoxes = mutableListOf<GenericTextWordBox>().also{
                        val size = parcel.readInt()
                        // A count of zero gives an empty range, so no boxes are read.
                        for (i in 1..size) {
                            it.add(GenericTextWordBox.CREATOR.createFromParcel(parcel))
                        }
                    },
                    validationSuccessful = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<GenericTextRecognitionResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
