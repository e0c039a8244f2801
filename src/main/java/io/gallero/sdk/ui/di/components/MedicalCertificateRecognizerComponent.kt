/*
 * Declares an inject entry point for MedicalCertificateRecognizerActivity, annotated with the
 * PerFragment scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity

@PerFragment
interface MedicalCertificateRecognizerComponent {
    fun inject(activity: MedicalCertificateRecognizerActivity)
}
