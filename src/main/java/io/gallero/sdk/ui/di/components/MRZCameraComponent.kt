/*
 * Declares an inject entry point for MRZScannerActivity under PerFragment scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity

@PerFragment
interface MRZCameraComponent {
    fun inject(activity: MRZScannerActivity)
}
