/*
 * Declares an inject entry point for GenericDocumentRecognizerActivity, annotated with the
 * PerFragment scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity

@PerFragment
interface GenericDocumentComponent {
    fun inject(activity: GenericDocumentRecognizerActivity)
}
