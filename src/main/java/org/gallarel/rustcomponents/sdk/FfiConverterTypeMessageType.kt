package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Encodes MessageType as a 4-byte Int tag from 1 to 9, followed by the variant's content record.
 * Other carries two strings instead of a record.
 */
public object FfiConverterTypeMessageType : FfiConverterRustBuffer<MessageType> {
    /**
     * This is the tag plus the exact size of the payload that write emits. For example, Other is 4
     * plus the size of msgtype plus the size of body.
     */
    override fun allocationSize(value: MessageType): ULong {
        return when(value) {
            is MessageType.Emote -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the field: content
                FfiConverterTypeEmoteMessageContent.allocationSize(value.content)
                )
            }
            is MessageType.Image -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the field: content
                FfiConverterTypeImageMessageContent.allocationSize(value.content)
                )
            }
            is MessageType.Audio -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the field: content
                FfiConverterTypeAudioMessageContent.allocationSize(value.content)
                )
            }
            is MessageType.Video -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the field: content
                FfiConverterTypeVideoMessageContent.allocationSize(value.content)
                )
            }
            is MessageType.File -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the field: content
                FfiConverterTypeFileMessageContent.allocationSize(value.content)
                )
            }
            is MessageType.Notice -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the Record: content
                FfiConverterTypeNoticeMessageContent.allocationSize(value.content)
                )
            }
            is MessageType.Text -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the field: content
                FfiConverterTypeTextMessageContent.allocationSize(value.content)
                )
            }
            is MessageType.Location -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the field: content
                FfiConverterTypeLocationContent.allocationSize(value.content)
                )
            }
            is MessageType.Other -> {
                // Add the size needed for the Int value
                4UL + (
                // Add the size needed for the String: msgtype
                FfiConverterString.allocationSize(value.msgtype)
                // Add the size needed for the String: body
                + FfiConverterString.allocationSize(value.body)
                )
            }
        }
    }

    override fun read(buf: ByteBuffer): MessageType {
        // Numbering must match write. An unknown tag throws before any payload is read.
        return when(buf.getInt()) {
            1 -> MessageType.Emote(
                FfiConverterTypeEmoteMessageContent.read(buf),
            )
            2 -> MessageType.Image(
                FfiConverterTypeImageMessageContent.read(buf),
            )
            3 -> MessageType.Audio(
                FfiConverterTypeAudioMessageContent.read(buf),
            )
            4 -> MessageType.Video(
                FfiConverterTypeVideoMessageContent.read(buf),
            )
            5 -> MessageType.File(
                FfiConverterTypeFileMessageContent.read(buf),
            )
            6 -> MessageType.Notice(
                FfiConverterTypeNoticeMessageContent.read(buf),
            )
            7 -> MessageType.Text(
                FfiConverterTypeTextMessageContent.read(buf),
            )
            8 -> MessageType.Location(
                FfiConverterTypeLocationContent.read(buf),
            )
            // Reads msgtype first, then body. Both are strings, so writing them in the other order
            // would still decode without error but with the fields swapped.
            9 -> MessageType.Other(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun write(value: MessageType, buf: ByteBuffer) {
        // Writes the tag first, then the payload through the converter for that variant, in the
        // same sequence read relies on.
        when(value) {
            is MessageType.Emote -> {
                buf.putInt(1)
                FfiConverterTypeEmoteMessageContent.write(value.content, buf)
                Unit
            }
            is MessageType.Image -> {
                buf.putInt(2)
                FfiConverterTypeImageMessageContent.write(value.content, buf)
                Unit
            }
            is MessageType.Audio -> {
                buf.putInt(3)
                FfiConverterTypeAudioMessageContent.write(value.content, buf)
                Unit
            }
            is MessageType.Video -> {
                buf.putInt(4)
                FfiConverterTypeVideoMessageContent.write(value.content, buf)
                Unit
            }
            is MessageType.File -> {
                buf.putInt(5)
                FfiConverterTypeFileMessageContent.write(value.content, buf)
                Unit
            }
            is MessageType.Notice -> {
                buf.putInt(6)
                FfiConverterTypeNoticeMessageContent.write(value.content, buf)
                Unit
            }
            is MessageType.Text -> {
                buf.putInt(7)
                FfiConverterTypeTextMessageContent.write(value.content, buf)
                Unit
            }
            is MessageType.Location -> {
                buf.putInt(8)
                FfiConverterTypeLocationContent.write(value.content, buf)
                Unit
            }
            is MessageType.Other -> {
                // msgtype goes before body to match read. A swap here would not be detected on the
                // other side.
                buf.putInt(9)
                FfiConverterString.write(value.msgtype, buf)
                FfiConverterString.write(value.body, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
