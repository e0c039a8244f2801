/*
 * Lifts a RustBuffer.ByValue into a RoomPowerLevels through FfiConverterTypeRoomPowerLevels.lift,
 * nothing else.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomResetPowerLevels6 : (RustBuffer.ByValue) -> org.gallarel.rustcomponents.sdk.RoomPowerLevels {
  override fun invoke(it: RustBuffer.ByValue) =
    FfiConverterTypeRoomPowerLevels.lift(it)
}
