/*
 * Result conversion for a void future: it takes Unit and does nothing.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomUnbanUser6 : (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
