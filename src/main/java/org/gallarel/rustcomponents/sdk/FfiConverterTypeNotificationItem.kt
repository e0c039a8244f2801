/*
 * Serializes NotificationItem as five fields written back to back, with no tag or length prefix.
 * Each field goes through its own converter: the event, the sender info, the room info and two
 * optional booleans.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeNotificationItem: FfiConverterRustBuffer<NotificationItem> {
    override fun read(buf: ByteBuffer): NotificationItem {
        // Arguments are read in the order write emits them. The two optional booleans are placed
        // by position only, so swapping them would exchange the isNoisy and hasMention values.
        return NotificationItem(
            FfiConverterTypeNotificationEvent.read(buf),
            FfiConverterTypeNotificationSenderInfo.read(buf),
            FfiConverterTypeNotificationRoomInfo.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalBoolean.read(buf),
        )
    }

    /**
     * The total is the sum of the sizes of the five fields, taken from the same converters write
     * uses.
     */
    override fun allocationSize(value: NotificationItem) = (
            FfiConverterTypeNotificationEvent.allocationSize(value.`event`)
                    + FfiConverterTypeNotificationSenderInfo.allocationSize(value.`senderInfo`)
                    + FfiConverterTypeNotificationRoomInfo.allocationSize(value.`roomInfo`)
                    + FfiConverterOptionalBoolean.allocationSize(value.`isNoisy`)
                    + FfiConverterOptionalBoolean.allocationSize(value.`hasMention`)
            )

    override fun write(value: NotificationItem, buf: ByteBuffer) {
        FfiConverterTypeNotificationEvent.write(value.`event`, buf)
        FfiConverterTypeNotificationSenderInfo.write(value.`senderInfo`, buf)
        FfiConverterTypeNotificationRoomInfo.write(value.`roomInfo`, buf)
        FfiConverterOptionalBoolean.write(value.`isNoisy`, buf)
        FfiConverterOptionalBoolean.write(value.`hasMention`, buf)
    }
}
