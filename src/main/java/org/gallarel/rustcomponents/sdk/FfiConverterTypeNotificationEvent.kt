/*
 * Encodes NotificationEvent as a 4-byte int tag followed by the payload of its variant. Tag 1
 * carries a timeline event and tag 2 carries a sender string. read, write and allocationSize must
 * agree on the tag numbers and on what follows each tag.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeNotificationEvent : FfiConverterRustBuffer<NotificationEvent> {
    override fun read(buf: ByteBuffer): NotificationEvent {
        // The tag is consumed first, so buf must sit at the start of an encoded event. Any tag
        // other than 1 or 2 throws.
        return when(buf.getInt()) {
            1 -> NotificationEvent.Timeline(
            FfiConverterTypeTimelineEvent.read(buf),
            )
            2 -> NotificationEvent.Invite(
            FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, an Invite needs 4 bytes for the tag plus the size the string converter reports
     * for the sender.
     */
    override fun allocationSize(value: NotificationEvent) = when(value) {
        is NotificationEvent.Timeline -> {
            (
                4UL
                + FfiConverterTypeTimelineEvent.allocationSize(value.`event`)
            )
        }
        is NotificationEvent.Invite -> {
            (
                4UL
                + FfiConverterString.allocationSize(value.`sender`)
            )
        }
    }

    override fun write(value: NotificationEvent, buf: ByteBuffer) {
        when(value) {
            is NotificationEvent.Timeline -> {
                buf.putInt(1)
                FfiConverterTypeTimelineEvent.write(value.`event`, buf)
                Unit
            }
            is NotificationEvent.Invite -> {
                buf.putInt(2)
                FfiConverterString.write(value.`sender`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
