/*
 * Converts NotificationClient objects to and from a native Pointer, and stores that pointer in a
 * buffer as one 8-byte long address.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeNotificationClient: FfiConverter<NotificationClient, Pointer> {
    override fun lower(value: NotificationClient): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): NotificationClient {
        return NotificationClient(value)
    }

    override fun read(buf: ByteBuffer): NotificationClient {
        // Pointers are always read as 8 bytes
        val v = buf.getLong()
        return lift(Pointer(v))
    }

    /**
     * This is fixed at 8 because write puts a single long and read takes a single long, so a
     * buffer sized with this value holds the pointer exactly.
     */
    override fun allocationSize(value: NotificationClient) = 8UL

    override fun write(value: NotificationClient, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
