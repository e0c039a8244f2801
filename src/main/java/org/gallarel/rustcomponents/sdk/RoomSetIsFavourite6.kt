/*
 * Maps a void call's Unit result to Unit without doing any work.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetIsFavourite6: (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
