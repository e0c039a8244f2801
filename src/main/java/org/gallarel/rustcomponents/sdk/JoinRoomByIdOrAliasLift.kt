/*
 * Converts the Pointer that a completed future yields into a Room through FfiConverterTypeRoom.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object JoinRoomByIdOrAliasLift : Lambda<Room>(1), Function1<Pointer, Room> {
    override fun invoke(it: Pointer) = FfiConverterTypeRoom.lift(it)
}
