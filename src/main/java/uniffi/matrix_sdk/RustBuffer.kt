/*
 * Mirrors a native buffer struct as a JNA structure of capacity, used length and data pointer. The
 * companion allocates and frees buffers through native calls wrapped in uniffiRustCall, while
 * create fills one from given values without allocating.
 */
package uniffi.matrix_sdk

import org.gallarel.rustcomponents.sdk.uniffiRustCall
import org.gallarel.rustcomponents.sdk.UniffiLib

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.JvmField

/**
 * JNA lays out fields in this order, so it must match the native struct.
 */
@FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue
    class ByReference : RustBuffer(), Structure.ByReference

    /**
     * Yields null when no data pointer is set; otherwise it yields len bytes from offset 0, read
     * big-endian.
     */
    fun asByteBuffer(): ByteBuffer? {
        val data = this.data
        if (data != null) {
            return data.getByteBuffer(0, len.toLong())?.also {
                it.order(ByteOrder.BIG_ENDIAN)
            }
        } else {
            return null
        }
    }

    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    companion object {
        internal fun alloc(size: ULong = 0UL) = uniffiRustCall() { status ->
            // Note: need to convert the size to a `Long` value to make this work with JVM.
            UniffiLib.INSTANCE.ffi_matrix_sdk_rustbuffer_alloc(size.toLong(), status)
        }.also {
            // Rejecting a null pointer here means alloc never returns a buffer without storage,
            // even for the default size of 0.
            if(it.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
        }

        internal fun create(capacity: ULong, len: ULong, data: Pointer?): RustBuffer.ByValue {
            var buf = RustBuffer.ByValue()
            buf.capacity = capacity.toLong()
            buf.len = len.toLong()
            buf.data = data
            return buf
        }

        internal fun free(buf: RustBuffer.ByValue) = uniffiRustCall() { status ->
            UniffiLib.INSTANCE.ffi_matrix_sdk_rustbuffer_free(buf, status)
        }
    }
}
