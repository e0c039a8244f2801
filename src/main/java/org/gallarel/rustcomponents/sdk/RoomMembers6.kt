/*
 * Turns a JNA Pointer into a RoomMembersIterator through FfiConverterTypeRoomMembersIterator.lift,
 * and nothing more.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object RoomMembers6 : (Pointer) -> org.gallarel.rustcomponents.sdk.RoomMembersIterator {
  override fun invoke(it: Pointer) =
    FfiConverterTypeRoomMembersIterator.lift(it)
}
