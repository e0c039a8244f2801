/*
 * Converts a Reaction to and from a byte buffer as its key string followed by its sequence of
 * sender data. Read must consume the fields in write's order, and allocationSize sums the same two
 * parts.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeReaction : FfiConverterRustBuffer<Reaction> {
    override fun allocationSize(value: Reaction) = (
        FfiConverterString.allocationSize(value.key) +
            FfiConverterSequenceTypeReactionSenderData.allocationSize(value.senders)
        )

    override fun read(buf: ByteBuffer) = Reaction(
        key = FfiConverterString.read(buf),
        senders = FfiConverterSequenceTypeReactionSenderData.read(buf),
    )

    override fun write(value: Reaction, buf: ByteBuffer) {
        FfiConverterString.write(value.key, buf)
        FfiConverterSequenceTypeReactionSenderData.write(value.senders, buf)
    }
}
