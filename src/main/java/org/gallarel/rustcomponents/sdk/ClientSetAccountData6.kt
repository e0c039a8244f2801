/*
 * Unit-to-Unit identity: invoke hands back its argument, so no lifting or conversion takes place.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientSetAccountData6 : Lambda<Unit>(1),
    Function1<Unit, Unit> {
    override fun invoke(it: Unit) = it
}
