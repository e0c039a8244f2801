/*
 * Declares an inject entry point for CroppingActivity under PerFragment scope.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.edit.CroppingActivity

@PerFragment
interface EditPolygonComponent {
    fun inject(activity: CroppingActivity)
}
