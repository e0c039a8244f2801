package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Encodes a ReceiptType as a fixed four-byte int holding its one-based ordinal.
 */
object FfiConverterTypeReceiptType : FfiConverterRustBuffer<ReceiptType> {
    override fun allocationSize(value: ReceiptType) = 4UL

    override fun read(buf: ByteBuffer) = try {
        // Wire value 1 maps to ordinal 0; a value of 0 or past the last constant fails the lookup
        // and is rethrown below.
        ReceiptType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun write(value: ReceiptType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
