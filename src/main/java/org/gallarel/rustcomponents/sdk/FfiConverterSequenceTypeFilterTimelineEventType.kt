/*
 * Encodes and decodes lists of FilterTimelineEventType values: write puts the element count as an
 * Int and then each value, and read expects that same layout, so the two must stay in step.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeFilterTimelineEventType: FfiConverterRustBuffer<List<FilterTimelineEventType>> {
    override fun allocationSize(value: List<FilterTimelineEventType>): ULong = 4U + value.sumOf { FfiConverterTypeFilterTimelineEventType.allocationSize(it) }
    override fun read(buf: ByteBuffer): List<FilterTimelineEventType> {
        val len = buf.getInt()
        // The init lambda runs once per index in order, so each call consumes the next element
        // from buf.
        return List<FilterTimelineEventType>(len, {
            FfiConverterTypeFilterTimelineEventType.read(buf)
        })
    }

    override fun write(value: List<FilterTimelineEventType>, buf: ByteBuffer) {
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeFilterTimelineEventType.write(it, buf)
            }
    }
}
