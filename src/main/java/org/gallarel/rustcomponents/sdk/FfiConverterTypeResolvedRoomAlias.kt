/*
 * Converts a ResolvedRoomAlias to bytes as the room id string followed by the sequence of server
 * strings, with read consuming them in write's order.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeResolvedRoomAlias : FfiConverterRustBuffer<ResolvedRoomAlias> {
    /**
     * The size is the exact sum of both encodings, so the buffer fits write's output.
     */
    override fun allocationSize(value: ResolvedRoomAlias) = (
        FfiConverterString.allocationSize(value.roomId) +
            FfiConverterSequenceString.allocationSize(value.servers)
        )

    override fun read(buf: ByteBuffer) = ResolvedRoomAlias(
        roomId = FfiConverterString.read(buf),
        servers = FfiConverterSequenceString.read(buf),
    )

    override fun write(value: ResolvedRoomAlias, buf: ByteBuffer) {
        FfiConverterString.write(value.roomId, buf)
        FfiConverterSequenceString.write(value.servers, buf)
    }
}
