/*
 * Maps a void call's Unit result to Unit; the body does no work.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSaveComposerDraft6: (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
