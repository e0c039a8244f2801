/*
 * Declares the timeline event origin enum and its converter, which sends each constant as a
 * four-byte int of ordinal plus one.
 */
package uniffi.matrix_sdk_ui

// Types of the SDK's matrix_sdk_ui crate that the bindings name, with their converters.

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.gallarel.rustcomponents.sdk.*

enum class EventItemOrigin {
    LOCAL,
    SYNC,
    PAGINATION;

    companion object
}

object FfiConverterTypeEventItemOrigin : FfiConverterRustBuffer<EventItemOrigin> {
    override fun read(buf: ByteBuffer) = try {
        // 1 maps to LOCAL, 2 to SYNC and 3 to PAGINATION; any other value fails the index and is
        // rethrown as a RuntimeException.
        EventItemOrigin.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: EventItemOrigin) = 4UL

    override fun write(value: EventItemOrigin, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
