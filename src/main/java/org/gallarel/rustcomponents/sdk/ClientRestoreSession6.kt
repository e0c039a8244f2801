/*
 * Returns its Unit argument as is, which makes it a no-op result mapping for the void path.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientRestoreSession6 : Lambda<Unit>(1),
    Function1<Unit, Unit> {
    override fun invoke(it: Unit) = it
}
