/*
 * Lifts a void call's Unit result to Unit; nothing happens in the body.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetIsLowPriority6: (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
