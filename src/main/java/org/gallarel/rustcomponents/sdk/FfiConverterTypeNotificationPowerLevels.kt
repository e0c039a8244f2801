/*
 * Encodes NotificationPowerLevels as its single room int alone. Reading, writing and sizing all go
 * to the int converter, and nothing else is added to the buffer.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeNotificationPowerLevels: FfiConverterRustBuffer<NotificationPowerLevels> {
    override fun read(buf: ByteBuffer): NotificationPowerLevels {
        return NotificationPowerLevels(
            FfiConverterInt.read(buf),
        )
    }

    override fun allocationSize(value: NotificationPowerLevels) = (
            FfiConverterInt.allocationSize(value.`room`)
            )

    override fun write(value: NotificationPowerLevels, buf: ByteBuffer) {
        FfiConverterInt.write(value.`room`, buf)
    }
}
