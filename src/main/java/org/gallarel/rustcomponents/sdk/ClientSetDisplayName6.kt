/*
 * Identity function over Unit; invoke returns the argument it receives without any conversion.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientSetDisplayName6 : Lambda<Unit>(1),
    Function1<Unit, Unit> {
    override fun invoke(it: Unit) = it
}
