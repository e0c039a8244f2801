/*
 * Result step for a Unit-valued future, which simply returns the Unit it receives unchanged.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object RemoveAvatarDone : Lambda<Unit>(1), Function1<Unit, Unit> {
    override operator fun invoke(it: Unit) = it
}
