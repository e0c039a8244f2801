/*
 * Encodes a RecoveryState as a fixed four-byte int holding its one-based ordinal.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeRecoveryState : FfiConverterRustBuffer<RecoveryState> {
    override fun allocationSize(value: RecoveryState) = 4UL

    override fun read(buf: ByteBuffer) = try {
        RecoveryState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun write(value: RecoveryState, buf: ByteBuffer) {
        // Adds 1 so ordinal 0 goes out as 1, matching the minus one in read.
        buf.putInt(value.ordinal + 1)
    }
}
