/*
 * Result handler that discards its Unit argument and does nothing.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

internal object RoomLeaveResultHandler : Lambda<Unit>(1), ((Unit) -> Unit) {
    override fun invoke(it: Unit) {
        return 
    }
}
