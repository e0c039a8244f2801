/*
 * Declares an inject entry point for LicensePlateScannerActivity, annotated with the PerFragment
 * scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity

@PerFragment
interface LicensePlateScannerComponent {
    fun inject(activity: LicensePlateScannerActivity)
}
