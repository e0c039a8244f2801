/*
 * Handles lists of Reaction in buffers: sizing, writing and reading all share the layout of an Int
 * count followed by each Reaction in list order.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeReaction: FfiConverterRustBuffer<List<Reaction>> {
    /**
     * The 4U covers the count that write stores with putInt.
     */
    override fun allocationSize(value: List<Reaction>): ULong = 4U + value.sumOf { FfiConverterTypeReaction.allocationSize(it) }
    override fun read(buf: ByteBuffer): List<Reaction> {
        val len = buf.getInt()
        return List<Reaction>(len, {
            FfiConverterTypeReaction.read(buf)
        })
    }

    override fun write(value: List<Reaction>, buf: ByteBuffer) {
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeReaction.write(it, buf)
            }
    }
}
