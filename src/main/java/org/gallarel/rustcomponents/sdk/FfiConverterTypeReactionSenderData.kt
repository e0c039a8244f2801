/*
 * Serializes ReactionSenderData as the sender id string, then the unsigned timestamp.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeReactionSenderData : FfiConverterRustBuffer<ReactionSenderData> {
    /**
     * The size is the sum of the two field sizes, matching exactly what write puts into the
     * buffer.
     */
    override fun allocationSize(value: ReactionSenderData) = (
        FfiConverterString.allocationSize(value.senderId) +
            FfiConverterULong.allocationSize(value.timestamp)
        )

    override fun read(buf: ByteBuffer) = ReactionSenderData(
        senderId = FfiConverterString.read(buf),
        timestamp = FfiConverterULong.read(buf),
    )

    /**
     * Read mirrors this order, so reordering the fields here alone would misparse every record.
     */
    override fun write(value: ReactionSenderData, buf: ByteBuffer) {
        FfiConverterString.write(value.senderId, buf)
        FfiConverterULong.write(value.timestamp, buf)
    }
}
