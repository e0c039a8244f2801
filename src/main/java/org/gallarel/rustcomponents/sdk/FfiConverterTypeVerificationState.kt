/*
 * Converts the VerificationState enum to and from a 4-byte integer tag that counts from 1, not
 * from the enum's 0-based ordinal.
 */
package org.gallarel.rustcomponents.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeVerificationState : FfiConverterRustBuffer<VerificationState> {
    override fun read(buf: ByteBuffer): VerificationState =
        try {
            // A tag of 1 selects the first constant, while 0 or any tag past the last constant
            // gives an out-of-range index and reaches the catch.
            VerificationState.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
                throw RuntimeException("invalid enum value, something is very wrong!!", e)
            }

    override fun allocationSize(value: VerificationState) =
        4UL

    override fun write(value: VerificationState, buf: ByteBuffer) {
            buf.putInt(value.ordinal + 1)
    }
}
