/*
 * Turns a completed future's raw buffer into RoomPowerLevels through
 * FfiConverterTypeRoomPowerLevels.lift.
 */
package org.gallarel.rustcomponents.sdk

internal object GetPowerLevelsLiftRoomPowerLevels: (RustBuffer.ByValue) -> RoomPowerLevels { override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeRoomPowerLevels.lift(it) }
