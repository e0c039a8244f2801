/*
 * Converts RoomListItem lists to and from a buffer layout of a 4-byte count followed by the items,
 * each handled by FfiConverterTypeRoomListItem.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeRoomListItem: FfiConverterRustBuffer<List<RoomListItem>> {
    override fun read(buf: ByteBuffer): List<RoomListItem> {
        // The count is read first so the list can be sized before any item is decoded.
        val len = buf.getInt()
        return List<RoomListItem>(len) {
            FfiConverterTypeRoomListItem.read(buf)
        }
    }

    override fun allocationSize(value: List<RoomListItem>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeRoomListItem.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<RoomListItem>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeRoomListItem.write(it, buf)
        }
    }
}
