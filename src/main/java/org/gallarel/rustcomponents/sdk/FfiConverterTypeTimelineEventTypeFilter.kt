/*
 * Converts TimelineEventTypeFilter objects to and from native pointers: lower and lift pass the
 * pointer directly, while write and read carry it inside a byte buffer as one 8-byte long, so
 * write goes through lower and read through lift.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTimelineEventTypeFilter : FfiConverter<TimelineEventTypeFilter, Pointer> {
    override fun lower(value: TimelineEventTypeFilter): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TimelineEventTypeFilter = TimelineEventTypeFilter(value)

    override fun read(buf: ByteBuffer): TimelineEventTypeFilter {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TimelineEventTypeFilter) = 8UL

    override fun write(value: TimelineEventTypeFilter, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
