/*
 * Every synchronous native call gets a fresh UniffiRustCallStatus that the native side fills in;
 * it is checked after the call returns, and a failed status is turned into a thrown exception. An
 * async call drives a native future in a loop. Each poll passes the handle of a suspended
 * continuation, and the native callback resumes it until the poll reports ready; the future is
 * then completed under the same status check and freed. Converters either lift and lower a value
 * directly or read and write it inside a buffer. Callback objects and continuations cross the
 * boundary only as Long handles kept in handle maps.
 */
package org.gallarel.rustcomponents.sdk

// The runtime the generated bindings call: the native library interface, the call helpers that
// check a UniffiRustCallStatus, the async future driver, the primitive converters and the handle
// map for callback interfaces. Records travel as RustBuffers written big-endian.

import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import uniffi.matrix_sdk.RustBuffer

interface Disposable {
    fun destroy()

    companion object {
        // Only arguments that implement Disposable are destroyed, in argument order; nulls and
        // other values are skipped.
        fun destroy(vararg args: Any?) {
            args.filterIsInstance<Disposable>().forEach(Disposable::destroy)
        }
    }
}

/**
 * destroy runs even when block throws, and a null receiver is skipped.
 */
inline fun <T : Disposable?, R> T.use(block: (T) -> R) =
    try {
        block(this)
    } finally {
        this?.destroy()
    }

/** Passed to an object's constructor to build it without a native pointer. */
object NoPointer

/**
 * lift and lower convert a value passed directly, while read and write handle the same value
 * inside a buffer. allocationSize must never be less than the number of bytes write puts.
 */
interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType
    fun lower(value: KotlinType): FfiType
    fun read(buf: ByteBuffer): KotlinType
    fun allocationSize(value: KotlinType): ULong
    fun write(value: KotlinType, buf: ByteBuffer)

    /**
     * Allocates allocationSize bytes and writes big-endian, then sets len to the bytes actually
     * written, so an overestimate is harmless. For "é", 7 bytes are allocated (4 + 1*3), 6 are
     * written (a 4-byte prefix plus 2 UTF-8 bytes) and len becomes 6.
     */
    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).also { it.order(ByteOrder.BIG_ENDIAN) }
        write(value, bbuf)
        rbuf.len = bbuf.position().toLong()
        return rbuf
    }

    /**
     * read must consume the buffer exactly; leftover bytes raise an exception. The buffer is freed
     * on every path, so rbuf must not be used afterwards.
     */
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        val byteBuf = rbuf.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(rbuf)
        }
    }
}

/**
 * For types that always cross as a whole buffer, only read, write and allocationSize need
 * implementing.
 */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}

internal interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * Builds the exception to throw for a CALL_ERROR status from its error buffer.
     */
    fun lift(error_buf: RustBuffer.ByValue): E
}

class InternalException(message: String) : Exception(message)

/**
 * Used when the call declares no error type: the error buffer is freed so it does not leak, and
 * the error is reported as an InternalException.
 */
internal object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

/**
 * Checks run in this order: success returns, a declared error is lifted by the handler, and a
 * panic becomes an InternalException. Any other code is reported with its number.
 */
internal fun <E : Throwable> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // A panic may carry its message as a string in error_buf.
        if (status.error_buf.len > 0) {
            // FfiConverterString.lift frees error_buf after decoding it.
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

/**
 * The status object is created here and filled in by callback. The return value is handed back
 * only if the status check passes; otherwise it is discarded and the exception propagates.
 */
internal inline fun <U, E : Throwable> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, callback: (UniffiRustCallStatus) -> U): U {
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}

/**
 * With no error type, any CALL_ERROR surfaces as InternalException.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U =
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)

internal inline fun <U> rustCall(callback: (UniffiRustCallStatus) -> U): U = uniffiRustCall(callback)

// A future's poll tells through this callback whether it is ready (0) or must be polled again.
internal const val UNIFFI_RUST_FUTURE_POLL_READY = 0.toByte()

internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}

/**
 * Shared by every async call; each entry lives from one poll until its callback fires.
 */
internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()

internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        // remove makes each continuation resume at most once; a second callback with the same
        // handle finds no entry and throws InternalException.
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}

internal suspend fun <T, F, E : Throwable> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        do {
            // Each poll registers a new continuation and suspends until the native side calls back
            // with a poll result; any nonzero result loops for another poll. For example, results
            // of 1 then 0 mean two handles are inserted and both are removed.
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(rustFuture, uniffiRustFutureContinuationCallbackImpl, uniffiContinuationHandleMap.insert(continuation))
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)
        // completeFunc is reached only after a ready poll, and its status is checked before
        // liftFunc runs.
        return liftFunc(uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        // Runs on success, error and coroutine cancellation alike, so the native future is always
        // released.
        freeFunc(rustFuture)
    }
}

/** Hands out Long handles for Kotlin objects passed to the native side (callbacks, continuations). */
internal class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    /**
     * Handles start at 0 and only grow, so a removed handle is never handed out again.
     */
    private val counter = AtomicLong(0)

    val size: Int
        get() = map.size

    fun insert(obj: T): Long {
        val handle = counter.getAndAdd(1)
        map[handle] = obj
        return handle
    }

    /**
     * get leaves the entry in place, whereas remove deletes it; both throw on an unknown handle.
     */
    fun get(handle: Long): T = map[handle] ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
}

internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}

internal interface UniffiForeignFutureFree : Callback {
    fun callback(handle: Long)
}

/** Runs an object's free action once, when it is cleaned explicitly or its owner is collected. */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    /**
     * Under java.lang.ref.Cleaner, cleanUpTask runs at most once, either on clean() or after value
     * becomes unreachable. It must not hold a reference to value, or value never becomes
     * unreachable.
     */
    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object {
        fun create(): UniffiCleaner = JavaLangRefCleaner()
    }
}

private class JavaLangRefCleaner : UniffiCleaner {
    /**
     * java.lang.ref.Cleaner.create starts its own daemon thread, so each JavaLangRefCleaner
     * instance has its own thread.
     */
    private val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            override fun clean() = cleanable.clean()
        }
    }
}

// Callback interface converters: the Kotlin object stays in a handle map and the native side gets
// its handle.
abstract class FfiConverterCallbackInterface<CallbackInterface : Any> : FfiConverter<CallbackInterface, Long> {
    internal val handleMap = UniffiHandleMap<CallbackInterface>()

    internal fun drop(handle: Long) {
        handleMap.remove(handle)
    }

    /**
     * Lifting does not remove the entry, so one handle can be lifted many times until drop is
     * called.
     */
    override fun lift(value: Long): CallbackInterface = handleMap.get(value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    /**
     * Every lower inserts a new entry, so lowering the same object twice yields two distinct
     * handles.
     */
    override fun lower(value: CallbackInterface) = handleMap.insert(value)
    override fun allocationSize(value: CallbackInterface) = 8UL
    override fun write(value: CallbackInterface, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}

// Primitive converters.

object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    /**
     * The whole buffer, len bytes, is the UTF-8 text with no length prefix; the buffer is freed
     * even if decoding fails.
     */
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    /**
     * Inside a buffer, a string is a 4-byte big-endian byte count followed by that many UTF-8
     * bytes.
     */
    override fun read(buf: ByteBuffer): String {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    /**
     * A direct string buffer holds only the UTF-8 bytes, and len is set to their count.
     */
    override fun lower(value: String): RustBuffer.ByValue {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val rbuf = RustBuffer.alloc(bytes.size.toULong())
        rbuf.data!!.getByteBuffer(0, rbuf.capacity).put(bytes)
        rbuf.len = bytes.size.toLong()
        return rbuf
    }

    // The length prefix takes 4 bytes, the text at most 3 bytes per UTF-16 unit.
    override fun allocationSize(value: String): ULong = 4UL + value.length.toULong() * 3UL

    /**
     * The prefix counts UTF-8 bytes, not characters. For "héllo", 5 characters give 6 bytes, so 10
     * bytes are written against 19 allocated.
     */
    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

/**
 * Uses the same length-prefixed layout as strings, but allocationSize is exact.
 */
object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr
    }

    override fun allocationSize(value: ByteArray): ULong = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}

object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    /**
     * Any nonzero byte lifts to true, while lower always produces 1 or 0.
     */
    override fun lift(value: Byte): Boolean = value.toInt() != 0
    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())
    override fun lower(value: Boolean): Byte = if (value) 1.toByte() else 0.toByte()
    override fun allocationSize(value: Boolean) = 1UL
    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

object FfiConverterUByte : FfiConverter<UByte, Byte> {
    /**
     * The bit pattern is kept: 200u lowers to the byte -56 and lifts back to 200u.
     */
    override fun lift(value: Byte): UByte = value.toUByte()
    override fun read(buf: ByteBuffer): UByte = lift(buf.get())
    override fun lower(value: UByte): Byte = value.toByte()
    override fun allocationSize(value: UByte) = 1UL
    override fun write(value: UByte, buf: ByteBuffer) {
        buf.put(value.toByte())
    }
}

object FfiConverterUShort : FfiConverter<UShort, Short> {
    /**
     * The same bit reinterpretation applies: 65535u travels as the short -1.
     */
    override fun lift(value: Short): UShort = value.toUShort()
    override fun read(buf: ByteBuffer): UShort = lift(buf.getShort())
    override fun lower(value: UShort): Short = value.toShort()
    override fun allocationSize(value: UShort) = 2UL
    override fun write(value: UShort, buf: ByteBuffer) {
        buf.putShort(value.toShort())
    }
}

object FfiConverterInt : FfiConverter<Int, Int> {
    override fun lift(value: Int): Int = value
    override fun read(buf: ByteBuffer): Int = buf.getInt()
    override fun lower(value: Int): Int = value
    override fun allocationSize(value: Int) = 4UL
    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}

object FfiConverterUInt : FfiConverter<UInt, Int> {
    /**
     * 4294967295u travels as -1 and lifts back unchanged.
     */
    override fun lift(value: Int): UInt = value.toUInt()
    override fun read(buf: ByteBuffer): UInt = lift(buf.getInt())
    override fun lower(value: UInt): Int = value.toInt()
    override fun allocationSize(value: UInt) = 4UL
    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}

object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long): Long = value
    override fun read(buf: ByteBuffer): Long = buf.getLong()
    override fun lower(value: Long): Long = value
    override fun allocationSize(value: Long) = 8UL
    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

object FfiConverterULong : FfiConverter<ULong, Long> {
    /**
     * ULong.MAX_VALUE travels as -1L; the bits are reinterpreted, not range-checked.
     */
    override fun lift(value: Long): ULong = value.toULong()
    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())
    override fun lower(value: ULong): Long = value.toLong()
    override fun allocationSize(value: ULong) = 8UL
    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}

object FfiConverterDouble : FfiConverter<Double, Double> {
    override fun lift(value: Double): Double = value
    override fun read(buf: ByteBuffer): Double = buf.getDouble()
    override fun lower(value: Double): Double = value
    override fun allocationSize(value: Double) = 8UL
    override fun write(value: Double, buf: ByteBuffer) {
        buf.putDouble(value)
    }
}

// A duration travels as whole seconds (u64) and the nanoseconds left over (u32).
object FfiConverterDuration : FfiConverterRustBuffer<java.time.Duration> {
    /**
     * The seconds field is unsigned on the wire but read as a signed Long, so values of 2^63 or
     * more appear negative and are rejected.
     */
    override fun read(buf: ByteBuffer): java.time.Duration {
        val seconds = buf.getLong()
        val nanoseconds = buf.getInt().toLong()
        if (seconds < 0) {
            throw java.time.DateTimeException("Duration exceeds minimum or maximum value supported by uniffi")
        }
        // ofSeconds normalises the nanoseconds, carrying any excess into the seconds.
        return java.time.Duration.ofSeconds(seconds, nanoseconds)
    }

    /**
     * 8 bytes of seconds plus 4 bytes of nanoseconds.
     */
    override fun allocationSize(value: java.time.Duration) = 12UL

    override fun write(value: java.time.Duration, buf: ByteBuffer) {
        // A negative Duration such as -0.5s has seconds -1 and nano 500000000, so every negative
        // duration is rejected here.
        if (value.seconds < 0) {
            throw IllegalArgumentException("Invalid duration, must be non-negative")
        }
        buf.putLong(value.seconds)
        buf.putInt(value.nano)
    }
}
