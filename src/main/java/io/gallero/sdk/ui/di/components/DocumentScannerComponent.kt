/*
 * Declares an inject entry point for DocumentScannerActivity, annotated with the PerFragment
 * scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity

@PerFragment
interface DocumentScannerComponent {
    fun inject(activity: DocumentScannerActivity)
}
