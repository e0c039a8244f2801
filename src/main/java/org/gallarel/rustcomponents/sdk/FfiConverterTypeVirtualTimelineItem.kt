/*
 * Serializes the VirtualTimelineItem sealed type as a 4-byte variant tag, followed by that
 * variant's payload if it has one. Tag 1 is DayDivider, which is followed by its ts value. Tag 2
 * is ReadMarker, which carries no payload.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeVirtualTimelineItem : FfiConverterRustBuffer<VirtualTimelineItem> {
    override fun read(buf: ByteBuffer): VirtualTimelineItem {
        // Any tag other than 1 or 2, including 0, throws an exception instead of returning a
        // default variant.
        return when(buf.getInt()) {
            1 -> VirtualTimelineItem.DayDivider(
                FfiConverterULong.read(buf),
                )
            2 -> VirtualTimelineItem.ReadMarker
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, a ReadMarker takes only the 4-byte tag, while a DayDivider takes 4 bytes plus
     * whatever size the ULong converter reports for ts.
     */
    override fun allocationSize(value: VirtualTimelineItem) = when(value) {
        is VirtualTimelineItem.DayDivider -> (
                4UL
                + FfiConverterULong.allocationSize(value.ts)
                )
            is VirtualTimelineItem.ReadMarker -> 4UL
    }

    override fun write(value: VirtualTimelineItem, buf: ByteBuffer) {
        when(value) {
            is VirtualTimelineItem.DayDivider -> {
                buf.putInt(1)
                FfiConverterULong.write(value.ts, buf)
                Unit
            }
            is VirtualTimelineItem.ReadMarker -> {
                buf.putInt(2)
                Unit
            }
        }
    }
}
