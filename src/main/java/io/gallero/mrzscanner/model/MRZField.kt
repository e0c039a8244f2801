/*
 * Holds one recognized MRZ field as text, an average confidence and a field-name enum, and moves
 * it across Parcels. Two secondary constructors build it: one takes the name as an Int code first
 * and maps it through fieldNameFromValue, and the other makes an empty placeholder. writeToParcel
 * writes the value, the confidence, then the name string, and CREATOR reads them back in that
 * order.
 */
package io.gallero.mrzscanner.model

import android.os.Parcel
import android.os.Parcelable

data class MRZField(val value: String, val averageRecognitionConfidence: Double, val name: MRZFieldName): Parcelable {
    /**
     * The argument order differs from the primary constructor: the name code comes first and is
     * converted, so (7, "X", 0.9) yields a DateOfBirth field with text "X".
     */
    constructor(name: Int, value: String, confidenceValue: Double) : this(value, confidenceValue, fieldNameFromValue(name))
    /**
     * Placeholder with empty text and 0.0 confidence, for a field that has a name but nothing
     * read.
     */
    constructor(name: MRZFieldName) : this("", 0.0, name)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeDouble(averageRecognitionConfidence)
        out.writeString(name.name)
    }

    companion object {
        // Static wrapper around fieldNameFromValue
        @JvmStatic
        private fun fieldNameFromInt(initialValue: Int) = fieldNameFromValue(initialValue)
        /**
         * Codes 1..18 select named fields in order, so 7 gives DateOfBirth and 18 gives
         * VersionNumber. Code 0 and every code outside that range give Unknown, so the mapping
         * never throws.
         */
        fun fieldNameFromValue(value: Int): MRZFieldName {
            return when (value) {
                0 -> {
                    MRZFieldName.Unknown
                }
                1 -> {
                    MRZFieldName.DocumentCode
                }
                2 -> {
                    MRZFieldName.IssuingStateOrOrganization
                }
                3 -> {
                    MRZFieldName.DepartmentOfIssuance
                }
                4 -> {
                    MRZFieldName.FirstName
                }
                5 -> {
                    MRZFieldName.LastName
                }
                6 -> {
                    MRZFieldName.Nationality
                }
                7 -> {
                    MRZFieldName.DateOfBirth
                }
                8 -> {
                    MRZFieldName.Gender
                }
                9 -> {
                    MRZFieldName.DateOfExpiry
                }
                10 -> {
                    MRZFieldName.PersonalNumber
                }
                11 -> {
                    MRZFieldName.TravelDocType
                }
                12 -> {
                    MRZFieldName.Optional1
                }
                13 -> {
                    MRZFieldName.Optional2
                }
                14 -> {
                    MRZFieldName.DiscreetIssuingStateOrOrganization
                }
                15 -> {
                    MRZFieldName.KindOfDocument
                }
                16 -> {
                    MRZFieldName.PINCode
                }
                17 -> {
                    MRZFieldName.LanguageCode
                }
                18 -> {
                    MRZFieldName.VersionNumber
                }
                else -> MRZFieldName.Unknown
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MRZField> = object : Parcelable.Creator<MRZField> {
            override fun createFromParcel(`in`: Parcel): MRZField {
                // readString may return null, and the !! below turns that into a
                // NullPointerException rather than an empty value.
                val value = `in`.readString()
                val averageConfidence = `in`.readDouble()

                // The name is read last, after the confidence, matching the write order; valueOf
                // throws IllegalArgumentException for a name with no matching MRZFieldName
                // constant.
                return MRZField(value!!, averageConfidence, MRZFieldName.valueOf(`in`.readString()!!))
            }

            override fun newArray(size: Int): Array<MRZField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
