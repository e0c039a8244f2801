/*
 * Declares an inject entry point for BatchBarcodeScannerActivity, annotated with the PerFragment
 * scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity

@PerFragment
interface BatchBarcodeCameraComponent {
    fun inject(activity: BatchBarcodeScannerActivity)
}
