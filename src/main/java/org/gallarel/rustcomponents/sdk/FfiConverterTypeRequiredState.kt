package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * Serializes a RequiredState as two strings, key then value, in the same order for size, read and
 * write.
 */
object FfiConverterTypeRequiredState : FfiConverterRustBuffer<RequiredState> {
    override fun allocationSize(value: RequiredState) = (
        FfiConverterString.allocationSize(value.key) +
            FfiConverterString.allocationSize(value.value)
        )

    /**
     * Read order must match write, because both fields are strings and a swap would silently
     * exchange key and value.
     */
    override fun read(buf: ByteBuffer) = RequiredState(
        key = FfiConverterString.read(buf),
        value = FfiConverterString.read(buf),
    )

    override fun write(value: RequiredState, buf: ByteBuffer) {
        FfiConverterString.write(value.key, buf)
        FfiConverterString.write(value.value, buf)
    }
}
