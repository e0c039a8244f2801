/*
 * Lays out a list of ReactionSenderData as an Int element count followed by each element, sizing,
 * writing and reading every entry through FfiConverterTypeReactionSenderData.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeReactionSenderData: FfiConverterRustBuffer<List<ReactionSenderData>> {
    override fun allocationSize(value: List<ReactionSenderData>): ULong = 4U + value.sumOf { FfiConverterTypeReactionSenderData.allocationSize(it) }
    override fun read(buf: ByteBuffer): List<ReactionSenderData> {
        val len = buf.getInt()
        return List<ReactionSenderData>(len, {
            FfiConverterTypeReactionSenderData.read(buf)
        })
    }

    override fun write(value: List<ReactionSenderData>, buf: ByteBuffer) {
            // The count goes first because read needs it to know how many elements follow.
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeReactionSenderData.write(it, buf)
            }
    }
}
