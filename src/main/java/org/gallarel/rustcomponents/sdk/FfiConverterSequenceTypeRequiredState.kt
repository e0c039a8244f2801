/*
 * Translates lists of RequiredState to and from a buffer with a count-prefixed layout, and
 * FfiConverterTypeRequiredState handles each element.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeRequiredState: FfiConverterRustBuffer<List<RequiredState>> {
    override fun allocationSize(value: List<RequiredState>): ULong = 4U + value.sumOf { FfiConverterTypeRequiredState.allocationSize(it) }
    override fun read(buf: ByteBuffer): List<RequiredState> {
        val len = buf.getInt()
        return List<RequiredState>(len, {
            FfiConverterTypeRequiredState.read(buf)
        })
    }

    override fun write(value: List<RequiredState>, buf: ByteBuffer) {
            // putInt and each element write advance buf's position, so the elements land back to
            // back after the count.
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeRequiredState.write(it, buf)
            }
    }
}
