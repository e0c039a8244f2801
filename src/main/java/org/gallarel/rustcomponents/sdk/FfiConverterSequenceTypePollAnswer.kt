/*
 * Converts lists of PollAnswer to and from a buffer, putting their count as a 4-byte Int before
 * the elements; FfiConverterTypePollAnswer handles each element.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypePollAnswer: FfiConverterRustBuffer<List<PollAnswer>> {
    override fun allocationSize(value: List<PollAnswer>): ULong = 4U + value.sumOf { FfiConverterTypePollAnswer.allocationSize(it) }
    override fun read(buf: ByteBuffer): List<PollAnswer> {
        // A negative count read from the buffer makes the List constructor throw.
        val len = buf.getInt()
        return List<PollAnswer>(len, {
            FfiConverterTypePollAnswer.read(buf)
        })
    }

    override fun write(value: List<PollAnswer>, buf: ByteBuffer) {
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypePollAnswer.write(it, buf)
            }
    }
}
