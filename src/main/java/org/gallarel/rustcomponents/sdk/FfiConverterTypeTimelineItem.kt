/*
 * Maps TimelineItem to and from a native Pointer, either directly through lower and lift or as an
 * 8-byte long inside a byte buffer.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTimelineItem : FfiConverter<TimelineItem, Pointer> {
    override fun lower(value: TimelineItem): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TimelineItem = TimelineItem(value)

    override fun read(buf: ByteBuffer): TimelineItem {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Always 8, matching the single putLong in write and getLong in read.
     */
    override fun allocationSize(value: TimelineItem) = 8UL

    override fun write(value: TimelineItem, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
