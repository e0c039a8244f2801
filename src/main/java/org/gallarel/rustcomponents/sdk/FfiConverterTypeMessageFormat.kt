package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Encodes MessageFormat as a 4-byte Int tag followed by the variant's payload. Html is the tag
 * alone, so it takes 4 bytes. Unknown is 4 bytes plus the size of its format string.
 */
public object FfiConverterTypeMessageFormat : FfiConverterRustBuffer<MessageFormat> {
    override fun allocationSize(value: MessageFormat): ULong {
        return when(value) {
        is MessageFormat.Html -> {
            // Add the size needed for the Int value
            4UL + (0UL)
            }
        is MessageFormat.Unknown -> {
            // Add the size needed for the Int value
            4UL + (
            // Add the size needed for the String: format
            FfiConverterString.allocationSize(value.format)
            )
            }
        }
    }

    override fun read(buf: ByteBuffer): MessageFormat {
        // Tags are 1-based and must match write. Any other tag throws, after the 4 tag bytes have
        // already been consumed.
        return when(buf.getInt()) {
            1 -> MessageFormat.Html
            2 -> MessageFormat.Unknown(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun write(value: MessageFormat, buf: ByteBuffer) {
        when(value) {
            is MessageFormat.Html -> {
                buf.putInt(1)
                Unit
            }
            is MessageFormat.Unknown -> {
                buf.putInt(2)
                FfiConverterString.write(value.format, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
