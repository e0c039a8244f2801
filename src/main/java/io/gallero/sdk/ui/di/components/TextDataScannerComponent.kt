/*
 * Declares an inject entry point for TextDataScannerActivity, annotated with the PerFragment
 * scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity

@PerFragment
interface TextDataScannerComponent {
    fun inject(activity: TextDataScannerActivity)
}
