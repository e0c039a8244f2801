package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeRequiredState : FfiConverterRustBuffer<RequiredState> {
    override fun allocationSize_I7RO_PI(value: RequiredState) = (
        FfiConverterString.allocationSize_I7RO_PI(value.key) +
            FfiConverterString.allocationSize_I7RO_PI(value.value)
        )

    /**
     * Both fields are strings, so the key-then-value order is the only thing that tells them apart
     * on the wire.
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
