package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Tagged encoding: a 4-byte tag from 1 to 12, then that variant's fields in declaration order.
 * read, allocationSize and write must list the same tags and the same field order, or every later
 * value in the buffer is misread.
 */
public object FfiConverterTypeTimelineItemContentKind : FfiConverterRustBuffer<TimelineItemContentKind> {
    /**
     * An unknown tag throws, because without the variant the field layout and length are unknown
     * and the rest of the buffer cannot be parsed.
     */
    override fun read(buf: ByteBuffer): TimelineItemContentKind = when(buf.getInt()) {
        // Message, RedactedMessage, CallInvite and CallNotify have no fields and occupy only the
        // 4-byte tag.
        1 -> TimelineItemContentKind.Message
        2 -> TimelineItemContentKind.RedactedMessage
        3 -> TimelineItemContentKind.Sticker(
            FfiConverterString.read(buf),
            FfiConverterTypeImageInfo.read(buf),
            FfiConverterTypeMediaSource.read(buf),
            )
        // Seven fields, read in exactly this order. Reordering any of them shifts every byte that
        // follows.
        4 -> TimelineItemContentKind.Poll(
            FfiConverterString.read(buf),
            FfiConverterTypePollKind.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypePollAnswer.read(buf),
            FfiConverterMapStringSequenceString.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterBoolean.read(buf),
            )
        5 -> TimelineItemContentKind.CallInvite
        6 -> TimelineItemContentKind.CallNotify
        7 -> TimelineItemContentKind.UnableToDecrypt(
            FfiConverterTypeEncryptedMessage.read(buf),
            )
        // Only userId is required here. Display name and change go through optional converters.
        8 -> TimelineItemContentKind.RoomMembership(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeMembershipChange.read(buf),
            )
        // Four optional strings in a fixed order: new and previous display name, then new and
        // previous avatar URL, as write emits them.
        9 -> TimelineItemContentKind.ProfileChange(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            )
        10 -> TimelineItemContentKind.State(
            FfiConverterString.read(buf),
            FfiConverterTypeOtherState.read(buf),
            )
        // Two strings, eventType then error. FailedToParseState inserts stateKey between them.
        11 -> TimelineItemContentKind.FailedToParseMessageLike(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            )
        12 -> TimelineItemContentKind.FailedToParseState(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Returns the exact byte count write produces, so a buffer can be sized before writing. For
     * example, Message needs 4 bytes, and RoomMembership needs 4 plus the sizes of userId,
     * userDisplayName and change.
     */
    override fun allocationSize(value: TimelineItemContentKind) = when(value) {
        is TimelineItemContentKind.Message -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TimelineItemContentKind.RedactedMessage -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TimelineItemContentKind.Sticker -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.body)
                + FfiConverterTypeImageInfo.allocationSize(value.info)
                + FfiConverterTypeMediaSource.allocationSize(value.source)
            )
        }
        is TimelineItemContentKind.Poll -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.question)
                + FfiConverterTypePollKind.allocationSize(value.kind)
                + FfiConverterULong.allocationSize(value.maxSelections)
                + FfiConverterSequenceTypePollAnswer.allocationSize(value.answers)
                + FfiConverterMapStringSequenceString.allocationSize(value.votes)
                + FfiConverterOptionalULong.allocationSize(value.endTime)
                + FfiConverterBoolean.allocationSize(value.hasBeenEdited)
            )
        }
        is TimelineItemContentKind.CallInvite -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TimelineItemContentKind.CallNotify -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TimelineItemContentKind.UnableToDecrypt -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeEncryptedMessage.allocationSize(value.msg)
            )
        }
        is TimelineItemContentKind.RoomMembership -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.userId)
                + FfiConverterOptionalString.allocationSize(value.userDisplayName)
                + FfiConverterOptionalTypeMembershipChange.allocationSize(value.change)
            )
        }
        is TimelineItemContentKind.ProfileChange -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterOptionalString.allocationSize(value.displayName)
                + FfiConverterOptionalString.allocationSize(value.prevDisplayName)
                + FfiConverterOptionalString.allocationSize(value.avatarUrl)
                + FfiConverterOptionalString.allocationSize(value.prevAvatarUrl)
            )
        }
        is TimelineItemContentKind.State -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.stateKey)
                + FfiConverterTypeOtherState.allocationSize(value.content)
            )
        }
        is TimelineItemContentKind.FailedToParseMessageLike -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.eventType)
                + FfiConverterString.allocationSize(value.error)
            )
        }
        is TimelineItemContentKind.FailedToParseState -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.eventType)
                + FfiConverterString.allocationSize(value.stateKey)
                + FfiConverterString.allocationSize(value.error)
            )
        }
    }

    /**
     * Each branch writes the tag first, then the fields in the order read consumes them.
     */
    override fun write(value: TimelineItemContentKind, buf: ByteBuffer) {
        when(value) {
            is TimelineItemContentKind.Message -> {
                // Tag numbers here must equal those in read. 1 is Message.
                buf.putInt(1)
                Unit
            }
            is TimelineItemContentKind.RedactedMessage -> {
                buf.putInt(2)
                Unit
            }
            is TimelineItemContentKind.Sticker -> {
                // Sticker writes body, info, then source, the same order as read and
                // allocationSize.
                buf.putInt(3)
                FfiConverterString.write(value.body, buf)
                FfiConverterTypeImageInfo.write(value.info, buf)
                FfiConverterTypeMediaSource.write(value.source, buf)
            }
            is TimelineItemContentKind.Poll -> {
                // Poll fields follow the order read consumes them. endTime goes through the
                // optional converter while maxSelections is always present.
                buf.putInt(4)
                FfiConverterString.write(value.question, buf)
                FfiConverterTypePollKind.write(value.kind, buf)
                FfiConverterULong.write(value.maxSelections, buf)
                FfiConverterSequenceTypePollAnswer.write(value.answers, buf)
                FfiConverterMapStringSequenceString.write(value.votes, buf)
                FfiConverterOptionalULong.write(value.endTime, buf)
                FfiConverterBoolean.write(value.hasBeenEdited, buf)
                Unit
            }
            is TimelineItemContentKind.CallInvite -> {
                buf.putInt(5)
                Unit
            }
            is TimelineItemContentKind.CallNotify -> {
                buf.putInt(6)
                Unit
            }
            is TimelineItemContentKind.UnableToDecrypt -> {
                // The encrypted message is handed whole to its own converter. Its size must come
                // from the same converter in allocationSize.
                buf.putInt(7)
                FfiConverterTypeEncryptedMessage.write(value.msg, buf)
            }
            is TimelineItemContentKind.RoomMembership -> {
                buf.putInt(8)
                FfiConverterString.write(value.userId, buf)
                FfiConverterOptionalString.write(value.userDisplayName, buf)
                FfiConverterOptionalTypeMembershipChange.write(value.change, buf)
            }
            is TimelineItemContentKind.ProfileChange -> {
                buf.putInt(9)
                FfiConverterOptionalString.write(value.displayName, buf)
                FfiConverterOptionalString.write(value.prevDisplayName, buf)
                FfiConverterOptionalString.write(value.avatarUrl, buf)
                FfiConverterOptionalString.write(value.prevAvatarUrl, buf)
            }
            is TimelineItemContentKind.State -> {
                buf.putInt(10)
                FfiConverterString.write(value.stateKey, buf)
                FfiConverterTypeOtherState.write(value.content, buf)
            }
            is TimelineItemContentKind.FailedToParseMessageLike -> {
                buf.putInt(11)
                FfiConverterString.write(value.eventType, buf)
                FfiConverterString.write(value.error, buf)
            }
            is TimelineItemContentKind.FailedToParseState -> {
                // Three strings, with stateKey between eventType and error, matching read for tag
                // 12.
                buf.putInt(12)
                FfiConverterString.write(value.eventType, buf)
                FfiConverterString.write(value.stateKey, buf)
                FfiConverterString.write(value.error, buf)
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
