/*
 * Holds the outcome of one MRZ recognition (parsed fields, check-digit tallies, document type, the
 * recognized text lines and the check digits) and moves it across Android Parcels. writeToParcel
 * writes every value in a fixed order, each list preceded by its size, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must change together.
 * The named field getters all go through fieldByName, which falls back to a name-only MRZField
 * instead of returning null. A secondary constructor accepts the document type as an integer code.
 */
package io.gallero.mrzscanner.model

import android.os.Parcel
import android.os.Parcelable

data class MRZRecognitionResult(
    @JvmField val fields: List<MRZField>,
    @JvmField val validCheckDigitsCount: Int,
    @JvmField val checkDigitsCount: Int,
    @JvmField val recognitionSuccessful: Boolean,
    @JvmField val travelDocType: MRZDocumentType,
    @JvmField val recognizedMRZLines: List<MRZTextRecognitionResult>,
    @JvmField val checkDigits: List<MRZCheckDigit>
) : Parcelable {

    /**
     * Converts the integer type code through docTypeFromInt; note the code comes before
     * recognitionSuccessful here, while the primary constructor has recognitionSuccessful before
     * the enum.
     */
    constructor(
        fields: List<MRZField>,
        validCheckDigitsCount: Int,
        checkDigitsCount: Int,
        travelDocTypeValue: Int,
        recognitionSuccessful: Boolean,
        recognizedMRZLines: List<MRZTextRecognitionResult>,
        checkDigits: List<MRZCheckDigit>
    ) :
            this(
                fields,
                validCheckDigitsCount,
                checkDigitsCount,
                recognitionSuccessful,
                docTypeFromInt(travelDocTypeValue),
                recognizedMRZLines,
                checkDigits
            )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each list is written as its size followed by its elements, so the reader knows how many
        // to read back.
        out.writeInt(fields.size)
        fields.iterator().forEach { field -> field.writeToParcel(out, flags) }
        out.writeInt(validCheckDigitsCount)
        out.writeInt(checkDigitsCount)
        // The Boolean is stored as an int; the reader treats any non-zero value as true.
        out.writeInt(if (recognitionSuccessful) 1 else 0)
        // The type is stored by enum constant name, not ordinal, and restored with valueOf, so
        // renaming a constant makes reading such a parcel throw.
        out.writeString(travelDocType.name)
        out.writeInt(recognizedMRZLines.size)
        recognizedMRZLines.iterator().forEach { line -> line.writeToParcel(out, flags) }
        out.writeInt(checkDigits.size)
        checkDigits.iterator().forEach { digit -> digit.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<MRZRecognitionResult> {
        override fun createFromParcel(parcel: Parcel): MRZRecognitionResult {
            // Reads mirror writeToParcel step by step; with a count of 0 the loop is skipped and
            // the list stays empty, while a negative count makes the ArrayList constructor throw.
            val fieldCount = parcel.readInt()
            val fields = ArrayList<MRZField>(fieldCount)
            var fieldI = 0
            while (fieldI != fieldCount) {
                fields.add(MRZField.CREATOR.createFromParcel(parcel))
                fieldI++
            }
            val validCheckDigitsCount = parcel.readInt()
            val checkDigitsCount = parcel.readInt()
            val recognitionSuccessful = parcel.readInt() != 0
            // A null string fails at !! and an unknown name makes valueOf throw
            // IllegalArgumentException.
            val travelDocType = MRZDocumentType.valueOf(parcel.readString()!!)

            val recognizedMRZLinesCount = parcel.readInt()
            val recognizedMRZLines = ArrayList<MRZTextRecognitionResult>(recognizedMRZLinesCount)
            var recognizedMRZLineI = 0
            while (recognizedMRZLineI != recognizedMRZLinesCount) {
                recognizedMRZLines.add(MRZTextRecognitionResult.CREATOR.createFromParcel(parcel))
                recognizedMRZLineI++
            }

            val checkDigitsListSize = parcel.readInt()
            val checkDigits = ArrayList<MRZCheckDigit>(checkDigitsListSize)
            var checkDigitsI = 0
            while (checkDigitsI != checkDigitsListSize) {
                checkDigits.add(MRZCheckDigit.CREATOR.createFromParcel(parcel))
                checkDigitsI++
            }

            return MRZRecognitionResult(
                fields,
                validCheckDigitsCount,
                checkDigitsCount,
                recognitionSuccessful,
                travelDocType,
                recognizedMRZLines,
                checkDigits
            )
        }

        override fun newArray(size: Int): Array<MRZRecognitionResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the first field whose name matches, so a duplicate name later in the list is never
     * reached; on no match it returns a new MRZField(name) that is not added to fields, so
     * repeated misses give distinct objects.
     */
    fun fieldByName(name: MRZFieldName): MRZField {
        return fields.find { field -> field.name == name } ?: MRZField(name)
    }

    /**
     * This getter and those below only fix the name passed to fieldByName, so they share its
     * fallback behavior.
     */
    fun lastNameField(): MRZField {
        return fieldByName(MRZFieldName.LastName)
    }

    fun firstNameField(): MRZField {
        return fieldByName(MRZFieldName.FirstName)
    }

    fun dateOfBirthField(): MRZField {
        return fieldByName(MRZFieldName.DateOfBirth)
    }

    fun genderField(): MRZField {
        return fieldByName(MRZFieldName.Gender)
    }

    fun kindOfDocumentField(): MRZField {
        return fieldByName(MRZFieldName.KindOfDocument)
    }

    fun nationalityField(): MRZField {
        return fieldByName(MRZFieldName.Nationality)
    }

    fun documentCodeField(): MRZField {
        return fieldByName(MRZFieldName.DocumentCode)
    }

    fun dateOfExpiryField(): MRZField {
        return fieldByName(MRZFieldName.DateOfExpiry)
    }

    fun issuingStateOrOrganizationField(): MRZField {
        return fieldByName(MRZFieldName.IssuingStateOrOrganization)
    }

    fun optional1Field(): MRZField {
        return fieldByName(MRZFieldName.Optional1)
    }

    fun optional2Field(): MRZField {
        return fieldByName(MRZFieldName.Optional2)
    }

    fun PINCodeField(): MRZField {
        return fieldByName(MRZFieldName.PINCode)
    }

    fun travelDocTypeField(): MRZField {
        return fieldByName(MRZFieldName.TravelDocType)
    }

    fun discreetIssuingStateOrOrganizationField(): MRZField {
        return fieldByName(MRZFieldName.DiscreetIssuingStateOrOrganization)
    }

    fun departmentOfIssuanceField(): MRZField {
        return fieldByName(MRZFieldName.DepartmentOfIssuance)
    }

    fun versionNumberField(): MRZField {
        return fieldByName(MRZFieldName.VersionNumber)
    }

    fun personalNumberField(): MRZField {
        return fieldByName(MRZFieldName.PersonalNumber)
    }

    fun languageCodeField(): MRZField {
        return fieldByName(MRZFieldName.LanguageCode)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MRZRecognitionResult> = Creator()

        @JvmStatic
        private fun docTypeFromInt(value: Int): MRZDocumentType {
            // Codes 0 to 5 map to the constants in order; any other value, for example 7 or -1,
            // falls back to Undefined just like 0.
            return when (value) {
                0 -> MRZDocumentType.Undefined
                1 -> MRZDocumentType.Passport
                2 -> MRZDocumentType.TravelDocument
                3 -> MRZDocumentType.Visa
                4 -> MRZDocumentType.IDCard
                5 -> MRZDocumentType.SwissDriverLicense
                else -> MRZDocumentType.Undefined
            }
        }
    }

}
