/*
 * Encodes each MessageLikeEventType as a four-byte integer equal to its ordinal plus one and
 * decodes it back, so reordering the constants changes the numbers written.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeMessageLikeEventType : FfiConverterRustBuffer<MessageLikeEventType> {
    override fun allocationSize(value: MessageLikeEventType): ULong {
        return 4UL
    }

    override fun read(buf: ByteBuffer): MessageLikeEventType {
        return try {
            // A tag of 0 gives index -1, which also throws and is rethrown below.
            MessageLikeEventType.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun write(value: MessageLikeEventType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
