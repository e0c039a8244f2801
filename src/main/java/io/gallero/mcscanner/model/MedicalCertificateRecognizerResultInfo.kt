/*
 * Carries the outcome of a medical-certificate recognition pass and moves it across Android
 * Parcels. The constructor that takes an Int form type converts it through the companion's
 * mcFormTypeFromValue and also sets croppedImage. writeToParcel and CREATOR.createFromParcel share
 * one field order: the success flag, the nullable info box behind a presence int, three
 * count-prefixed lists, then the form type as its enum name. Both sides must change together.
 * Nested records serialize themselves through their own writeToParcel and CREATOR.
 */
package io.gallero.mcscanner.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class MedicalCertificateRecognizerResultInfo(
    val recognitionSuccessful: Boolean,
    val patientInfoBox: MedicalCertificateInfoBox?,
    val checkboxes: List<MedicalCertificateInfoBox>,
    val dates: List<DateRecord>,
    val patientInfoFields: List<McPatientInfoField>,
    val mcFormType: McFormType
) : Parcelable {

    /**
     * Bitmap kept outside the parcel layout below; it is filled by the seven-argument constructor
     * or by direct assignment.
     */
    var croppedImage: Bitmap? = null

    /**
     * Maps the raw Int through mcFormTypeFromValue before delegating, so values outside 0..6 yield
     * McFormType.Unknown rather than failing; for example, 5 gives Form_21a_back.
     */
    constructor(recognitionSuccessful: Boolean, patientInfoBox: MedicalCertificateInfoBox?, checkboxes: List<MedicalCertificateInfoBox>, dates: List<DateRecord>, patientInfoFields: List<McPatientInfoField>, mcFormType: Int, croppedImage: Bitmap?)
            : this(recognitionSuccessful, patientInfoBox, checkboxes, dates , patientInfoFields, mcFormTypeFromValue(mcFormType)) {
        this.croppedImage = croppedImage
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 or 0, and createFromParcel treats any non-zero int as
        // true.
        out.writeInt(if (recognitionSuccessful) 1 else 0)

        // Presence marker: 0 means null and nothing follows, while 1 means an info box is written
        // next.
        if (patientInfoBox == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            patientInfoBox.writeToParcel(out, flags)
        }

        // Each list is prefixed with its size so the reader knows how many items to parse; an
        // empty list writes only 0.
        out.writeInt(checkboxes.size)
        for (checkbox in checkboxes) {
            checkbox.writeToParcel(out, flags)
        }

        out.writeInt(dates.size)
        for (date in dates) {
            date.writeToParcel(out, flags)
        }

        out.writeInt(patientInfoFields.size)
        for (field in patientInfoFields) {
            field.writeToParcel(out, flags)
        }

        // The enum name is written, not an int code; createFromParcel resolves it with valueOf,
        // which throws IllegalArgumentException if the reader has no constant of that name.
        out.writeString(mcFormType.name)
    }

    companion object {
        // Static wrapper around mcFormTypeFromValue
        @JvmStatic
        private fun mcFormTypeFromInt(initialValue: Int) = mcFormTypeFromValue(initialValue)

        /**
         * Total mapping from an int code to a form type: 0..6 select the listed constants in
         * order, so 3 gives Form_1d, and any other value, whether negative or 7 and up, falls to
         * Unknown.
         */
        fun mcFormTypeFromValue(value: Int): McFormType {
            return when (value) {
                0 -> {
                    McFormType.Form_1a
                }
                1 -> {
                    McFormType.Form_1b
                }
                2 -> {
                    McFormType.Form_1c
                }
                3 -> {
                    McFormType.Form_1d
                }
                4 -> {
                    McFormType.Form_21a
                }
                5 -> {
                    McFormType.Form_21a_back
                }
                6 -> {
                    McFormType.Form_1b_Custom
                }
                else -> McFormType.Unknown
            }
        }
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCertificateRecognizerResultInfo> = object : Parcelable.Creator<MedicalCertificateRecognizerResultInfo> {
            override fun createFromParcel(`in`: Parcel): MedicalCertificateRecognizerResultInfo {
                val recognitionSuccessful = `in`.readInt() != 0
                // Reads the presence int first, and only a non-zero marker triggers parsing the
                // box, mirroring the null branch of writeToParcel.
                val patientInfoBox = if (`in`.readInt() == 0) null else MedicalCertificateInfoBox.CREATOR.createFromParcel(`in`)

                val checkboxesCount = `in`.readInt()
                // The capacity comes straight from the parcel count, and the loop then reads
                // exactly that many records.
                val checkboxes = ArrayList<MedicalCertificateInfoBox>(checkboxesCount)
                for (i in 0 until checkboxesCount) {
                    checkboxes.add(MedicalCertificateInfoBox.CREATOR.createFromParcel(`in`))
                }
                val datesCount = `in`.readInt()
                val dates = ArrayList<DateRecord>(datesCount)
                for (i in 0 until datesCount) {
                    dates.add(DateRecord.CREATOR.createFromParcel(`in`))
                }

                // These records become patientInfoFields, the fifth constructor argument, despite
                // the local name.
                val healthRelatedBenefitsCount = `in`.readInt()
                val healthRelatedBenefits = ArrayList<McPatientInfoField>(healthRelatedBenefitsCount)
                for (i in 0 until healthRelatedBenefitsCount) {
                    healthRelatedBenefits.add(McPatientInfoField.CREATOR.createFromParcel(`in`))
                }

                // The !! throws if the parcel holds a null string at this position.
                val mcFormType = McFormType.valueOf(`in`.readString()!!)

                // Uses the primary constructor, so croppedImage stays null on the rebuilt object.
                return MedicalCertificateRecognizerResultInfo(recognitionSuccessful, patientInfoBox, checkboxes, dates, healthRelatedBenefits, mcFormType)
            }

            override fun newArray(size: Int): Array<MedicalCertificateRecognizerResultInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
