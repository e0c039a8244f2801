/*
 * Serializes a list of strings into a byte buffer as a 4-byte count followed by each element in
 * order, with FfiConverterString handling every element.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceString: FfiConverterRustBuffer<List<String>> {
    /**
     * An empty list sizes to 4U, which is just the count.
     */
    override fun allocationSize(value: List<String>): ULong = 4U + value.sumOf { FfiConverterString.allocationSize(it) }
    override fun read(buf: ByteBuffer): List<String> {
        val len = buf.getInt()
        return List<String>(len, {
            FfiConverterString.read(buf)
        })
    }

    override fun write(value: List<String>, buf: ByteBuffer) {
            buf.putInt(value.size)
            value.forEach {
                FfiConverterString.write(it, buf)
            }
    }
}
