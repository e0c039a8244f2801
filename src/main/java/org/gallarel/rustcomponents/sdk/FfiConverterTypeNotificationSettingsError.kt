package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Encodes each NotificationSettingsException variant as a 4-byte tag, followed by its one string
 * field when the variant has one.
 */
object FfiConverterTypeNotificationSettingsError : FfiConverterRustBuffer<NotificationSettingsException> {
    override fun read(buf: ByteBuffer): NotificationSettingsException {
        // Tags are 1-based and must stay in step with write. An unknown tag means the two sides
        // disagree on the variant list, so reading stops with an exception instead of misreading
        // the buffer.
        return when(buf.int) {
            1 -> NotificationSettingsException.Generic(FfiConverterString.read(buf))
            2 -> NotificationSettingsException.InvalidParameter(FfiConverterString.read(buf))
            3 -> NotificationSettingsException.InvalidRoomId(FfiConverterString.read(buf))
            4 -> NotificationSettingsException.RuleNotFound(FfiConverterString.read(buf))
            5 -> NotificationSettingsException.UnableToAddPushRule()
            6 -> NotificationSettingsException.UnableToRemovePushRule()
            7 -> NotificationSettingsException.UnableToSavePushRules()
            8 -> NotificationSettingsException.UnableToUpdatePushRule()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Must equal the bytes write puts out: 4 for the tag plus the string's encoded size, or
     * exactly 4 for the variants with no field.
     */
    override fun allocationSize(value: NotificationSettingsException) = when(value) {
        is NotificationSettingsException.Generic -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.msg)
        )
        is NotificationSettingsException.InvalidParameter -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.msg)
        )
        is NotificationSettingsException.InvalidRoomId -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.roomId)
        )
        is NotificationSettingsException.RuleNotFound -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.ruleId)
        )
        is NotificationSettingsException.UnableToAddPushRule -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is NotificationSettingsException.UnableToRemovePushRule -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is NotificationSettingsException.UnableToSavePushRules -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is NotificationSettingsException.UnableToUpdatePushRule -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
    }

    /**
     * Tag numbers here mirror read. Changing one side alone makes the other decode a different
     * variant.
     */
    override fun write(value: NotificationSettingsException, buf: ByteBuffer) {
        when(value) {
            is NotificationSettingsException.Generic -> {
                // The tag goes first because read chooses the variant, and whether a string
                // follows, from it.
                buf.putInt(1)
                FfiConverterString.write(value.msg, buf)
                Unit
            }
            is NotificationSettingsException.InvalidParameter -> {
                buf.putInt(2)
                FfiConverterString.write(value.msg, buf)
                Unit
            }
            is NotificationSettingsException.InvalidRoomId -> {
                buf.putInt(3)
                FfiConverterString.write(value.roomId, buf)
                Unit
            }
            is NotificationSettingsException.RuleNotFound -> {
                buf.putInt(4)
                FfiConverterString.write(value.ruleId, buf)
                Unit
            }
            is NotificationSettingsException.UnableToAddPushRule -> {
                buf.putInt(5)
                Unit
            }
            is NotificationSettingsException.UnableToRemovePushRule -> {
                buf.putInt(6)
                Unit
            }
            is NotificationSettingsException.UnableToSavePushRules -> {
                buf.putInt(7)
                Unit
            }
            is NotificationSettingsException.UnableToUpdatePushRule -> {
                buf.putInt(8)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
