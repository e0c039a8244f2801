package org.gallarel.rustcomponents.sdk

/**
 * Maps a void call's Unit result to Unit without reading or throwing anything.
 */
internal object RoomSetTopic6: (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
