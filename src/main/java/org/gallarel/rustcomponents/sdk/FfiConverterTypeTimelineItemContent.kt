/*
 * Maps TimelineItemContent to and from a native Pointer; in buffers the pointer travels as its raw
 * 8-byte value, so read and write must stay in step with allocationSize.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeTimelineItemContent : FfiConverter<TimelineItemContent, Pointer> {
    /**
     * write calls this too, so each buffered write also goes through uniffiClonePointer.
     */
    override fun lower(value: TimelineItemContent): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TimelineItemContent = TimelineItemContent(value)

    override fun read(buf: ByteBuffer): TimelineItemContent {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TimelineItemContent) = 8UL

    override fun write(value: TimelineItemContent, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
