package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Encodes MessageLikeEventContent as a 4-byte Int tag, then that variant's fields in declaration
 * order. Variants without fields are the tag alone.
 */
public object FfiConverterTypeMessageLikeEventContent : FfiConverterRustBuffer<MessageLikeEventContent> {
    /**
     * Must equal the number of bytes write emits for the same value. For example,
     * KeyVerificationDone is 4 bytes, and RoomMessage is 4 plus the MessageType size plus the
     * optional reply id size.
     */
    override fun allocationSize(value: MessageLikeEventContent): ULong {
        return when(value) {
            is MessageLikeEventContent.CallAnswer -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.CallInvite -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.CallNotify -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the field: notify_type
                FfiConverterTypeNotifyType.allocationSize(value.notifyType)
                )
            }
            is MessageLikeEventContent.CallHangup -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.CallCandidates -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.KeyVerificationReady -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.KeyVerificationStart -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.KeyVerificationCancel -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.KeyVerificationAccept -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.KeyVerificationKey -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.KeyVerificationMac -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.KeyVerificationDone -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.Poll -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the String: question
                FfiConverterString.allocationSize(value.question)
                )
            }
            is MessageLikeEventContent.ReactionContent -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the String: related_event_id
                FfiConverterString.allocationSize(value.relatedEventId)
                )
            }
            is MessageLikeEventContent.RoomEncrypted -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.RoomMessage -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the field: message_type
                FfiConverterTypeMessageType.allocationSize(value.messageType)
                // Add the size needed for the String?: in_reply_to_event_id
                + FfiConverterOptionalString.allocationSize(value.inReplyToEventId)
                )
            }
            is MessageLikeEventContent.RoomRedaction -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
            is MessageLikeEventContent.Sticker -> {
                // Add the size needed for the Int value
                4UL + (0UL)
            }
        }
    }

    override fun read(buf: ByteBuffer): MessageLikeEventContent {
        // Tags run from 1 to 18 and must stay in step with write. Renumbering only one side makes
        // values decode as the wrong variant. An unknown tag throws.
        return when(buf.getInt()) {
            1 -> MessageLikeEventContent.CallAnswer
            2 -> MessageLikeEventContent.CallInvite
            // A variant's payload follows its tag directly. It is consumed here so that the buffer
            // position lands on whatever comes next.
            3 -> MessageLikeEventContent.CallNotify(
                FfiConverterTypeNotifyType.read(buf),
            )
            4 -> MessageLikeEventContent.CallHangup
            5 -> MessageLikeEventContent.CallCandidates
            6 -> MessageLikeEventContent.KeyVerificationReady
            7 -> MessageLikeEventContent.KeyVerificationStart
            8 -> MessageLikeEventContent.KeyVerificationCancel
            9 -> MessageLikeEventContent.KeyVerificationAccept
            10 -> MessageLikeEventContent.KeyVerificationKey
            11 -> MessageLikeEventContent.KeyVerificationMac
            12 -> MessageLikeEventContent.KeyVerificationDone
            13 -> MessageLikeEventContent.Poll(
                FfiConverterString.read(buf),
            )
            14 -> MessageLikeEventContent.ReactionContent(
                FfiConverterString.read(buf),
            )
            15 -> MessageLikeEventContent.RoomEncrypted
            // Reads the MessageType first, then the optional reply event id. Write and
            // allocationSize use the same order.
            16 -> MessageLikeEventContent.RoomMessage(
                FfiConverterTypeMessageType.read(buf),
                FfiConverterOptionalString.read(buf),
            )
            17 -> MessageLikeEventContent.RoomRedaction
            18 -> MessageLikeEventContent.Sticker
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun write(value: MessageLikeEventContent, buf: ByteBuffer) {
        // Each branch writes its tag before any payload, because read dispatches on the tag before
        // it decodes fields.
        when(value) {
            is MessageLikeEventContent.CallAnswer -> {
                buf.putInt(1)
                Unit
            }
            is MessageLikeEventContent.CallInvite -> {
                buf.putInt(2)
                Unit
            }
            is MessageLikeEventContent.CallNotify -> {
                buf.putInt(3)
                FfiConverterTypeNotifyType.write(value.notifyType, buf)
                Unit
            }
            is MessageLikeEventContent.CallHangup -> {
                buf.putInt(4)
                Unit
            }
            is MessageLikeEventContent.CallCandidates -> {
                buf.putInt(5)
                Unit
            }
            is MessageLikeEventContent.KeyVerificationReady -> {
                buf.putInt(6)
                Unit
            }
            is MessageLikeEventContent.KeyVerificationStart -> {
                buf.putInt(7)
                Unit
            }
            is MessageLikeEventContent.KeyVerificationCancel -> {
                buf.putInt(8)
                Unit
            }
            is MessageLikeEventContent.KeyVerificationAccept -> {
                buf.putInt(9)
                Unit
            }
            is MessageLikeEventContent.KeyVerificationKey -> {
                buf.putInt(10)
                Unit
            }
            is MessageLikeEventContent.KeyVerificationMac -> {
                buf.putInt(11)
                Unit
            }
            is MessageLikeEventContent.KeyVerificationDone -> {
                buf.putInt(12)
                Unit
            }
            is MessageLikeEventContent.Poll -> {
                buf.putInt(13)
                FfiConverterString.write(value.question, buf)
                Unit
            }
            is MessageLikeEventContent.ReactionContent -> {
                buf.putInt(14)
                FfiConverterString.write(value.relatedEventId, buf)
                Unit
            }
            is MessageLikeEventContent.RoomEncrypted -> {
                buf.putInt(15)
                Unit
            }
            is MessageLikeEventContent.RoomMessage -> {
                // The message type must be written before the optional reply id. Read expects that
                // order, and the two fields have different encodings, so swapping them corrupts
                // decoding.
                buf.putInt(16)
                FfiConverterTypeMessageType.write(value.messageType, buf)
                FfiConverterOptionalString.write(value.inReplyToEventId, buf)
                Unit
            }
            is MessageLikeEventContent.RoomRedaction -> {
                buf.putInt(17)
                Unit
            }
            is MessageLikeEventContent.Sticker -> {
                buf.putInt(18)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
