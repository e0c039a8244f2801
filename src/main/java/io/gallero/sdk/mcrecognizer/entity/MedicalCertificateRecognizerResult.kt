package io.gallero.sdk.mcrecognizer.entity

import android.graphics.Bitmap
import android.os.Parcelable
import io.gallero.mcscanner.model.McFormType
import io.gallero.mcscanner.model.PatientInfoBox
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Holds all the results from the medical certificate recognizer
 *
 * @property recognitionSuccessful true if recognition was performed successfully, otherwise false
 * @property patientInfoBox the patient info box of the medical certificate
 * @property checkboxes the checkboxes found on the medical certificate
 * @property dates the dates found on the medical certificate
 * @property mcFormType the medical certificate form type - McFormType.Unknown as default
 */
@Parcelize
data class MedicalCertificateRecognizerResult(
    val recognitionSuccessful: Boolean,
    val patientInfoBox: PatientInfoBox,
    val checkboxes: List<CheckMcCheckbox>,
    val dates: List<CheckMcDate>,
    val mcFormType: McFormType
) : Parcelable {

    /**
     * Not written to the parcel and outside the data-class equals, hashCode and copy, so an
     * unparcelled or copied result has a null croppedImage.
     */
    @IgnoredOnParcel
    var croppedImage: Bitmap? = null

    /**
     * Lets callers pass only recognitionSuccessful, plus an optional croppedImage, which the
     * primary constructor cannot take.
     */
    constructor(
        recognitionSuccessful: Boolean,
        patientInfoBox: PatientInfoBox = PatientInfoBox(emptyList(), false),
        checkboxes: List<CheckMcCheckbox> = emptyList(),
        dates: List<CheckMcDate> = emptyList(),
        mcFormType: McFormType = McFormType.Unknown,
        croppedImage: Bitmap? = null
    ) : this(
        recognitionSuccessful = recognitionSuccessful,
        patientInfoBox = patientInfoBox,
        checkboxes = checkboxes,
        dates = dates,
        mcFormType = mcFormType
    ) {
        this.croppedImage = croppedImage
    }
}
