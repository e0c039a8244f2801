/*
 * A @PerFragment-scoped component with one entry point, inject, which takes a
 * MultipleObjectsDetectorFragment.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorFragment

@PerFragment
interface MultipleObjectsDetectorComponent {
    fun inject(fragment: MultipleObjectsDetectorFragment)
}
