/*
 * Converts a JNA Pointer into a RoomMembersIterator by calling
 * FfiConverterTypeRoomMembersIterator.lift, nothing else.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object RoomMembersNoSync6 : (Pointer) -> org.gallarel.rustcomponents.sdk.RoomMembersIterator {
  override fun invoke(it: Pointer) =
    FfiConverterTypeRoomMembersIterator.lift(it)
}
