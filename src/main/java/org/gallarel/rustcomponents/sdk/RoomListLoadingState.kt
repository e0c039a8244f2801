/*
 * Represents list loading as NotLoaded or Loaded, where Loaded holds a nullable
 * maximumNumberOfRooms.
 */
package org.gallarel.rustcomponents.sdk

sealed class RoomListLoadingState {
    object NotLoaded : RoomListLoadingState()

    data class Loaded(
        val `maximumNumberOfRooms`: kotlin.UInt?
    ) : RoomListLoadingState() {
        companion object
    }
    companion object
}
