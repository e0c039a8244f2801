/*
 * Converts NotificationSettings objects to and from a native Pointer, and stores that pointer in a
 * buffer as one 8-byte long address.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeNotificationSettings: FfiConverter<NotificationSettings, Pointer> {
    override fun lower(value: NotificationSettings): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): NotificationSettings {
        return NotificationSettings(value)
    }

    override fun read(buf: ByteBuffer): NotificationSettings {
        // Pointers are always read as 8 bytes
        val v = buf.getLong()
        return lift(Pointer(v))
    }

    /**
     * This is fixed at 8 because write stores only the address of the pointer, whatever the object
     * holds.
     */
    override fun allocationSize(value: NotificationSettings) = 8UL

    override fun write(value: NotificationSettings, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
