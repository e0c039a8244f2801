/*
 * Turns a void call's Unit result into Unit; the body is empty.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSendCallNotificationIfNeeded6: (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
