/*
 * Holds one MRZ check digit: the character read, whether it validated, and which field type it
 * belongs to. The Int-taking constructor maps the type through checkDigitTypeFromValue, and
 * intValueFromMRZCheckDigitType maps it back to a code. writeToParcel and CREATOR keep one order:
 * the character byte, a validity int, then the enum name.
 */
package io.gallero.mrzscanner.model

import android.os.Parcel
import android.os.Parcelable

data class MRZCheckDigit(var checkDigitCharacter: Byte, var successfullyValidated: Boolean, var type: MRZCheckDigitType) : Parcelable {

    /**
     * Codes outside 0..5 become MRZCheckDigitTypeUndefined; for example, 9 does.
     */
    constructor(checkDigitCharacter: Byte, successfullyValidated: Boolean, type: Int)
            : this(checkDigitCharacter, successfullyValidated, checkDigitTypeFromValue(type)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Inverse of checkDigitTypeFromValue for codes 1..5. The else branch returns 0 for Undefined
     * and any other constant, so an object built from code 9 reports 0.
     */
    fun intValueFromMRZCheckDigitType(): Int {
        return when (type) {
            MRZCheckDigitType.MRZCheckDigitTypeDocumentNumber -> 1
            MRZCheckDigitType.MRZCheckDigitTypeDateOfBirth -> 2
            MRZCheckDigitType.MRZCheckDigitTypeExpirationDate -> 3
            MRZCheckDigitType.MRZCheckDigitTypePersonalNumber -> 4
            MRZCheckDigitType.MRZCheckDigitTypeGeneral -> 5
            else -> 0
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeByte(checkDigitCharacter)
        out.writeInt(if (successfullyValidated) 1 else 0)
        // Writes the enum name rather than the int code; the reader's valueOf throws
        // IllegalArgumentException on a name it does not know.
        out.writeString(type.name)
    }

    companion object {
        // Static wrapper around checkDigitTypeFromValue
        @JvmStatic
        private fun checkDigitTypeFromInt(initialValue: Int) = checkDigitTypeFromValue(initialValue)
        fun checkDigitTypeFromValue(value: Int): MRZCheckDigitType {
            return when (value) {
                0 -> {
                    MRZCheckDigitType.MRZCheckDigitTypeUndefined
                }
                1 -> {
                    MRZCheckDigitType.MRZCheckDigitTypeDocumentNumber
                }
                2 -> {
                    MRZCheckDigitType.MRZCheckDigitTypeDateOfBirth
                }
                3 -> {
                    MRZCheckDigitType.MRZCheckDigitTypeExpirationDate
                }
                4 -> {
                    MRZCheckDigitType.MRZCheckDigitTypePersonalNumber
                }
                5 -> {
                    MRZCheckDigitType.MRZCheckDigitTypeGeneral
                }
                else -> MRZCheckDigitType.MRZCheckDigitTypeUndefined
            }
        }
        @JvmField
        val CREATOR: Parcelable.Creator<MRZCheckDigit> = object : Parcelable.Creator<MRZCheckDigit> {
            override fun createFromParcel(`in`: Parcel): MRZCheckDigit {
                val checkDigitCharacter = `in`.readByte()
                // Any non-zero int reads as validated, matching the 1 or 0 written by
                // writeToParcel.
                val valid = `in`.readInt() != 0

                return MRZCheckDigit(checkDigitCharacter, valid, MRZCheckDigitType.valueOf(`in`.readString()!!))
            }

            override fun newArray(size: Int): Array<MRZCheckDigit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
