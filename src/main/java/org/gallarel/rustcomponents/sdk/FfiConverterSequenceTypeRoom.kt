/*
 * Converts lists of Room to and from a buffer as an Int count followed by each Room, so read
 * rebuilds the list in the order write emitted it.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeRoom: FfiConverterRustBuffer<List<Room>> {
    override fun allocationSize(value: List<Room>): ULong = 4U + value.sumOf { FfiConverterTypeRoom.allocationSize(it) }
    override fun read(buf: ByteBuffer): List<Room> {
        val len = buf.getInt()
        return List<Room>(len, {
            FfiConverterTypeRoom.read(buf)
        })
    }

    override fun write(value: List<Room>, buf: ByteBuffer) {
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeRoom.write(it, buf)
            }
    }
}
