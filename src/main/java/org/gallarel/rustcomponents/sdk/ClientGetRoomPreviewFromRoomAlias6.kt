/*
 * Converts the RustBuffer from a completed future into a RoomPreview through
 * FfiConverterTypeRoomPreview.lift.
 */
package org.gallarel.rustcomponents.sdk

internal object ClientGetRoomPreviewFromRoomAlias6: Function1<RustBuffer.ByValue, RoomPreview> {
    override fun invoke(it: RustBuffer.ByValue): RoomPreview = FfiConverterTypeRoomPreview.lift(it)
}
