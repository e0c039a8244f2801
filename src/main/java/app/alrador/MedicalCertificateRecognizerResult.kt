/*
 * Carries the outcome of a medical certificate recognition pass between Android components through
 * hand-written Parcelable code. writeToParcel emits the success flag, the optional info box, three
 * count-prefixed lists and the form type's enum name. The CREATOR companion reads these back in
 * exactly that order and rebuilds the object through the primary constructor. The cropped bitmap
 * lives outside the primary constructor and is set only through the secondary one. It is not
 * written to the parcel, so a copy read from a parcel has it null.
 */
package app.alrador

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.mcscanner.model.DateRecord
import io.gallero.mcscanner.model.McFormType
import io.gallero.mcscanner.model.McPatientInfoField
import io.gallero.mcscanner.model.MedicalCertificateInfoBox

data class MedicalCertificateRecognizerResult(
    val recognitionSuccessful: Boolean,
    val patientInfoBox: MedicalCertificateInfoBox? = null,
    val checkboxes: List<MedicalCertificateInfoBox> = listOf(),
    val dates: List<DateRecord> = listOf(),
    val patientInfoFields: List<McPatientInfoField> = listOf(),
    val mcFormType: McFormType = McFormType.Unknown
) :  Parcelable {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, toString and
     * copy, and it stays mutable after construction.
     */
    var croppedImage: Bitmap? = null
    /**
     * Takes the six primary values plus the bitmap, delegates to the primary constructor, then
     * assigns croppedImage; this is the only way to set it at construction.
     */
    constructor(
        recognitionSuccessful: Boolean,
        patientInfoBox: MedicalCertificateInfoBox? = null,
        checkboxes: List<MedicalCertificateInfoBox> = listOf(),
        dates: List<DateRecord> = listOf(),
        patientInfoFields: List<McPatientInfoField> = listOf(),
        mcFormType: McFormType = McFormType.Unknown,
        croppedImage: Bitmap? = null
    ) : this(recognitionSuccessful = recognitionSuccessful,
                        patientInfoBox = patientInfoBox,
                        checkboxes= checkboxes,
                        dates= dates,
                        patientInfoFields= patientInfoFields,
                        mcFormType= mcFormType
                        ) {
        this.croppedImage = croppedImage
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, because reordering or
     * adding a field on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (recognitionSuccessful) 1 else 0)
        dest.writeParcelable(patientInfoBox, flags)
        // Each list is prefixed by its size so the reader knows how many entries follow; an empty
        // list writes just 0 and no entries.
        dest.writeInt(checkboxes.size)
        checkboxes.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(dates.size)
        dates.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(patientInfoFields.size)
        patientInfoFields.forEach {
            dest.writeParcelable(it, flags)
        }
        // The enum is stored by name and restored with valueOf, so a renamed McFormType constant
        // no longer matches a name written under the old one.
        dest.writeString(mcFormType.name)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<MedicalCertificateRecognizerResult> {
        // list entries are read as written, nulls included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MedicalCertificateRecognizerResult {
            val recognitionSuccessful = parcel.readInt() != 0
            val patientInfoBox: MedicalCertificateInfoBox? =
                parcel.readParcelable(MedicalCertificateRecognizerResult::class.java.classLoader)
            val checkboxesLength: Int = parcel.readInt()
            val checkboxes: MutableList<MedicalCertificateInfoBox?> = ArrayList(checkboxesLength)
            repeat(checkboxesLength) {
                checkboxes.add(parcel.readParcelable(MedicalCertificateRecognizerResult::class.java.classLoader))
            }

            val datesLength: Int = parcel.readInt()
            val dates: MutableList<DateRecord?> = ArrayList(datesLength)
            repeat(datesLength) {
                dates.add(parcel.readParcelable(MedicalCertificateRecognizerResult::class.java.classLoader))
            }

            val patientInfoFieldsLength: Int = parcel.readInt()
            val patientInfoFields: MutableList<McPatientInfoField?> = ArrayList(patientInfoFieldsLength)
            repeat(patientInfoFieldsLength) {
                patientInfoFields.add(parcel.readParcelable(MedicalCertificateRecognizerResult::class.java.classLoader))
            }

            // A null string fails the !! check, and a name with no matching constant makes valueOf
            // throw IllegalArgumentException.
            val mcFormType = McFormType.valueOf(parcel.readString()!!)

            return MedicalCertificateRecognizerResult(
                recognitionSuccessful = recognitionSuccessful,
                patientInfoBox= patientInfoBox,
                checkboxes= checkboxes as List<MedicalCertificateInfoBox>,
                dates= dates as List<DateRecord>,
                patientInfoFields= patientInfoFields as List<McPatientInfoField>,
                mcFormType= mcFormType,
                )
        }


        override fun newArray(size: Int): Array<MedicalCertificateRecognizerResult?> {
            return arrayOfNulls(size)
        }
    }

}
