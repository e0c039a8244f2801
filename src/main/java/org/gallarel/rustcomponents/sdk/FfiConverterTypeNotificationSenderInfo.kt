/*
 * Serializes NotificationSenderInfo as two optional strings and then a boolean, written back to
 * back through their own converters.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeNotificationSenderInfo: FfiConverterRustBuffer<NotificationSenderInfo> {
    override fun read(buf: ByteBuffer): NotificationSenderInfo {
        // displayName comes before avatarUrl. Both are optional strings, so swapping them in read
        // or write would go unnoticed and only exchange the two values.
        return NotificationSenderInfo(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: NotificationSenderInfo) = (
            FfiConverterOptionalString.allocationSize(value.`displayName`)
                    + FfiConverterOptionalString.allocationSize(value.`avatarUrl`)
                    + FfiConverterBoolean.allocationSize(value.`isNameAmbiguous`)
            )

    override fun write(value: NotificationSenderInfo, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`displayName`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
        FfiConverterBoolean.write(value.`isNameAmbiguous`, buf)
    }
}
