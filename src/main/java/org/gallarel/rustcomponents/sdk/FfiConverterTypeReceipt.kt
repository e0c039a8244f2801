/*
 * Encodes a Receipt as its single optional unsigned timestamp, so size, read and write all defer
 * to the optional converter.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

object FfiConverterTypeReceipt : FfiConverterRustBuffer<Receipt> {
    override fun allocationSize(value: Receipt) = (
        FfiConverterOptionalULong.allocationSize(value.timestamp)
        )

    override fun read(buf: ByteBuffer) = Receipt(
        timestamp = FfiConverterOptionalULong.read(buf),
    )

    override fun write(value: Receipt, buf: ByteBuffer) {
        FfiConverterOptionalULong.write(value.timestamp, buf)
    }
}
