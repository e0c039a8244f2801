/*
 * Returns a finished void future's Unit result unchanged, as the completion mapping.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomUpdatePowerLevelsForUsersDone : (Unit) -> Unit {
    override fun invoke(it: Unit) = it
}
