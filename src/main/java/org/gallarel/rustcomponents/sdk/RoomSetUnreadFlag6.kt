/*
 * Result conversion for a void future: it takes Unit and does nothing.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetUnreadFlag6 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
    }
}
