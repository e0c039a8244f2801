/*
 * Declares an inject entry point for CheckRecognizerActivity, annotated with the PerFragment
 * scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.check.CheckRecognizerActivity

@PerFragment
interface CheckRecognizerComponent {
    fun inject(activity: CheckRecognizerActivity)
}
