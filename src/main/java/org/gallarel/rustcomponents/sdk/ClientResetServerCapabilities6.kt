/*
 * Identity mapping for Unit results: invoke returns its argument as is, so nothing is converted.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientResetServerCapabilities6 : Lambda<Unit>(1),
    Function1<Unit, Unit> {
    override fun invoke(it: Unit) = it
}
