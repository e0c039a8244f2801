/*
 * Encodes a nullable string-to-long map as one flag byte, 0 for null and 1 for present, followed
 * by the map's own encoding when present.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringLong: FfiConverterRustBuffer<Map<String, kotlin.Long>?> {
    override fun allocationSize(value: Map<String, kotlin.Long>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterMapStringLong.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): Map<String, kotlin.Long>? {
        // Any nonzero flag counts as present, though write only emits 1; the flag byte is consumed
        // either way.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringLong.read(buf)
    }

    override fun write(value: Map<String, kotlin.Long>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringLong.write(value, buf)
        }
    }
}
