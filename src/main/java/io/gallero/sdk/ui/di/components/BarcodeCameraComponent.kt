/*
 * Declares an inject entry point for BarcodeScannerActivity, annotated with the PerFragment scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity

@PerFragment
interface BarcodeCameraComponent {
    fun inject(activity: BarcodeScannerActivity)
}
