/*
 * Declares an inject entry point for HealthInsuranceCardScannerActivity, annotated with the
 * PerFragment scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity

@PerFragment
interface HealthInsuranceCardCameraComponent {
    fun inject(activity: HealthInsuranceCardScannerActivity)
}
