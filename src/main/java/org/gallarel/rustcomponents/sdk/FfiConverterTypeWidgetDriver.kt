/*
 * Passes a WidgetDriver across the boundary as a native pointer rather than as serialized fields.
 * Inside a buffer, that pointer is stored as an 8-byte long.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeWidgetDriver: FfiConverter<WidgetDriver, Pointer> {
    /**
     * lower and write pass along the pointer returned by uniffiClonePointer, while lift and read
     * wrap a raw address in a new WidgetDriver.
     */
    override fun lower(value: WidgetDriver): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): WidgetDriver {
        return WidgetDriver(value)
    }

    override fun read(buf: ByteBuffer): WidgetDriver {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This size is fixed at 8 bytes to match the long that read and write use.
     */
    override fun allocationSize(value: WidgetDriver) = 8UL

    override fun write(value: WidgetDriver, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
