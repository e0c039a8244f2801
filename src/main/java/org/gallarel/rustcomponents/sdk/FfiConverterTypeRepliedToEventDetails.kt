package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Tags 1 to 4 map to Unavailable, Pending, Ready and Error. read, write and allocationSize must
 * agree on these numbers.
 */
object FfiConverterTypeRepliedToEventDetails : FfiConverterRustBuffer<RepliedToEventDetails> {
    override fun read(buf: ByteBuffer): RepliedToEventDetails {
        return when (buf.getInt()) {
            1 -> RepliedToEventDetails.Unavailable
            2 -> RepliedToEventDetails.Pending
            // Ready fields arrive as content, sender, senderProfile, matching the write order.
            // Swapping any two would misread the rest of the buffer.
            3 -> RepliedToEventDetails.Ready(
                FfiConverterTypeTimelineItemContent.read(buf),
                FfiConverterString.read(buf),
                FfiConverterTypeProfileDetails.read(buf),
            )
            4 -> RepliedToEventDetails.Error(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Unavailable and Pending carry no fields, so they cost only the 4-byte tag.
     */
    override fun allocationSize(value: RepliedToEventDetails) = when (value) {
        is RepliedToEventDetails.Unavailable -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            )
        is RepliedToEventDetails.Pending -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            )
        is RepliedToEventDetails.Ready -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterTypeTimelineItemContent.allocationSize(value.`content`) +
                FfiConverterString.allocationSize(value.`sender`) +
                FfiConverterTypeProfileDetails.allocationSize(value.`senderProfile`)
            )
        is RepliedToEventDetails.Error -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL +
                FfiConverterString.allocationSize(value.`message`)
            )
    }

    override fun write(value: RepliedToEventDetails, buf: ByteBuffer) {
        when (value) {
            is RepliedToEventDetails.Unavailable -> {
                buf.putInt(1)
                Unit
            }
            is RepliedToEventDetails.Pending -> {
                buf.putInt(2)
                Unit
            }
            is RepliedToEventDetails.Ready -> {
                // The tag goes before any field so the reader can pick the variant before parsing
                // its contents.
                buf.putInt(3)
                FfiConverterTypeTimelineItemContent.write(value.`content`, buf)
                FfiConverterString.write(value.`sender`, buf)
                FfiConverterTypeProfileDetails.write(value.`senderProfile`, buf)
                Unit
            }
            is RepliedToEventDetails.Error -> {
                buf.putInt(4)
                FfiConverterString.write(value.`message`, buf)
                Unit
            }
        }
    }
}
