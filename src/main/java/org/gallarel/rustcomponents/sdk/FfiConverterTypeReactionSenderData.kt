package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Layout is senderId then timestamp. Reordering the fields in any one of the three methods breaks
 * decoding of everything after it.
 */
object FfiConverterTypeReactionSenderData : FfiConverterRustBuffer<ReactionSenderData> {
    override fun allocationSize_I7RO_PI(value: ReactionSenderData) = (
        FfiConverterString.allocationSize_I7RO_PI(value.senderId) +
            FfiConverterULong.allocationSize_PUiSbYQ(value.timestamp)
        )

    override fun read(buf: ByteBuffer) = ReactionSenderData(
        senderId = FfiConverterString.read(buf),
        timestamp = FfiConverterULong.read_I7RO_PI(buf),
    )

    override fun write(value: ReactionSenderData, buf: ByteBuffer) {
        FfiConverterString.write(value.senderId, buf)
        FfiConverterULong.write_4PLdz1A(value.timestamp, buf)
    }
}
