/*
 * Lifts a void call's Unit result to Unit; nothing is read or thrown.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSendCallNotification6: (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
