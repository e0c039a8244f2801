/*
 * Handles an optional AssetType with a one-byte presence flag ahead of the value's own encoding,
 * delegating the value to its plain converter.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeAssetType: FfiConverterRustBuffer<AssetType?> {
    override fun allocationSize(value: AssetType?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra byte accounts for the flag that write puts first.
            return 1UL + FfiConverterTypeAssetType.allocationSize(value)
        }
    }

    override fun read(buf: ByteBuffer): AssetType? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeAssetType.read(buf)
    }

    override fun write(value: AssetType?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeAssetType.write(value, buf)
        }
    }
}
