/*
 * Encodes NotifyType as a 4-byte int of its ordinal plus one; read subtracts one to index
 * values().
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeNotifyType : FfiConverterRustBuffer<NotifyType> {
    override fun read(buf: ByteBuffer) =
        try {
            // Any int outside 1 to the value count fails this lookup and is rethrown.
            NotifyType.values()[buf.int - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: NotifyType) = 4UL

    override fun write(value: NotifyType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
