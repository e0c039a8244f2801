/*
 * Names two categories, GROUP and PEOPLE, for filtering the room list.
 */
package org.gallarel.rustcomponents.sdk

enum class RoomListFilterCategory {
    
    GROUP,
    PEOPLE;
    companion object
}
