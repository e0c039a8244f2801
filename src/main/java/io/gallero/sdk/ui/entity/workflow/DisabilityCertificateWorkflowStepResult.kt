/*
 * Holds the outcome of a disability-certificate workflow step: the step, two optional pages and an
 * optional medical certificate recognizer result. It moves that outcome through a Parcel.
 * writeToParcel and createFromParcel share one field order, with the recognizer result last.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import app.alrador.MedicalCertificateRecognizerResult
import app.page.Page

data class DisabilityCertificateWorkflowStepResult(
    override val step: WorkflowStep,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null,
    val medicalCertificateResult: MedicalCertificateRecognizerResult? = null
) : BasicWorkflowStepResult(step) {

    companion object CREATOR : Parcelable.Creator<DisabilityCertificateWorkflowStepResult> {
        /**
         * The step is read first and must not be null, or the !! throws. The two pages and the
         * recognizer result may each come back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            DisabilityCertificateWorkflowStepResult(
                parcel.readParcelable<WorkflowStep>(DisabilityCertificateWorkflowStepResult::class.java.classLoader)!!,
                parcel.readParcelable<Page>(DisabilityCertificateWorkflowStepResult::class.java.classLoader),
                parcel.readParcelable<Page>(DisabilityCertificateWorkflowStepResult::class.java.classLoader),
                parcel.readParcelable<MedicalCertificateRecognizerResult>(DisabilityCertificateWorkflowStepResult::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<DisabilityCertificateWorkflowStepResult>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(step, flags)
        out.writeParcelable(capturedPage, flags)
        out.writeParcelable(videoFramePage, flags)
        // This is written after both pages because createFromParcel reads it as the fourth value.
        out.writeParcelable(medicalCertificateResult, flags)
    }
}
