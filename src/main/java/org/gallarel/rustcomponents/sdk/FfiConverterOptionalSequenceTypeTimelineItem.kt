/*
 * Adds null support to the TimelineItem list converter: write emits 0 for null, or 1 and then the
 * list, and read reverses this.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeTimelineItem: FfiConverterRustBuffer<List<TimelineItem>?> {
    override fun allocationSize(value: List<TimelineItem>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For example, if the list encodes in 40 bytes, 41 are reserved; a null reserves just
            // the flag byte.
            return 1UL + FfiConverterSequenceTypeTimelineItem.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): List<TimelineItem>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeTimelineItem.read(buf)
    }

    override fun write(value: List<TimelineItem>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeTimelineItem.write(value, buf)
        }
    }
}
