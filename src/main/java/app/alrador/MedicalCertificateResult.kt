/*
 * Maps a library recognition result onto MedicalCertificateRecognizerResult field by field,
 * passing croppedImage so the secondary constructor runs and the bitmap is kept.
 */
package app.alrador

import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo

internal fun MedicalCertificateRecognizerResultInfo.toMedicalCertificateResult(): MedicalCertificateRecognizerResult {
    return MedicalCertificateRecognizerResult(
        recognitionSuccessful = recognitionSuccessful,
        patientInfoBox = patientInfoBox,
        checkboxes = checkboxes,
        dates = dates,
        patientInfoFields = patientInfoFields,
        mcFormType = mcFormType,
        croppedImage = croppedImage
    )
}
