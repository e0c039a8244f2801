package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Encodes the enum as a 4-byte variant tag followed by that variant's fields. read, allocationSize
 * and write must agree on tag numbers and field order.
 */
public object FfiConverterTypeTimelineEventType : FfiConverterRustBuffer<TimelineEventType> {
    /**
     * Only tags 1 and 2 are valid. Any other tag throws, because the bytes after it could not be
     * parsed.
     */
    override fun read(buf: ByteBuffer): TimelineEventType = when(buf.getInt()) {
        1 -> TimelineEventType.MessageLike(
            FfiConverterTypeMessageLikeEventContent.read(buf),
            )
        2 -> TimelineEventType.State(
            FfiConverterTypeStateEventContent.read(buf),
            )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Must equal the bytes write emits: 4 for the tag plus the content's own size.
     */
    override fun allocationSize(value: TimelineEventType) = when(value) {
        is TimelineEventType.MessageLike -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeMessageLikeEventContent.allocationSize(value.content)
            )
        }
        is TimelineEventType.State -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeStateEventContent.allocationSize(value.content)
            )
        }
    }

    override fun write(value: TimelineEventType, buf: ByteBuffer) {
        when(value) {
            is TimelineEventType.MessageLike -> {
                buf.putInt(1)
                FfiConverterTypeMessageLikeEventContent.write(value.content, buf)
                Unit
            }
            is TimelineEventType.State -> {
                buf.putInt(2)
                FfiConverterTypeStateEventContent.write(value.content, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
