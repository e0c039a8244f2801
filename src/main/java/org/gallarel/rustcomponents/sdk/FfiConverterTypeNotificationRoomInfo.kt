/*
 * Serializes NotificationRoomInfo as six fields in a fixed order with no prefix. The fields are
 * the display name, avatar URL, canonical alias, joined member count, an optional encrypted flag
 * and a direct flag. Each field goes through its own converter.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeNotificationRoomInfo: FfiConverterRustBuffer<NotificationRoomInfo> {
    override fun read(buf: ByteBuffer): NotificationRoomInfo {
        // Positional arguments must follow the write order exactly. The two optional strings share
        // one encoding, so a mismatch in their order would not throw and would only swap the
        // values.
        return NotificationRoomInfo(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The size of each optional field depends on whether it is null, so the total varies from one
     * room to another.
     */
    override fun allocationSize(value: NotificationRoomInfo) = (
            FfiConverterString.allocationSize(value.`displayName`)
                    + FfiConverterOptionalString.allocationSize(value.`avatarUrl`)
                    + FfiConverterOptionalString.allocationSize(value.`canonicalAlias`)
                    + FfiConverterULong.allocationSize(value.`joinedMembersCount`)
                    + FfiConverterOptionalBoolean.allocationSize(value.`isEncrypted`)
                    + FfiConverterBoolean.allocationSize(value.`isDirect`)
            )

    override fun write(value: NotificationRoomInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.`displayName`, buf)
        FfiConverterOptionalString.write(value.`avatarUrl`, buf)
        FfiConverterOptionalString.write(value.`canonicalAlias`, buf)
        FfiConverterULong.write(value.`joinedMembersCount`, buf)
        FfiConverterOptionalBoolean.write(value.`isEncrypted`, buf)
        FfiConverterBoolean.write(value.`isDirect`, buf)
    }
}
