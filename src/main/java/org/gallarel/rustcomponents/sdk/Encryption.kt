/*
 * Wraps a handle to a native Rust encryption object and forwards each method across JNA to the
 * exported functions in UniffiLib.INSTANCE. Lifetime is tracked by callCounter: it starts at 1 for
 * the live object, callWithPointer adds one for each call in progress, and destroy removes the
 * initial one. Whichever decrement reaches zero calls cleanable.clean(), which frees the native
 * object through UniffiCleanAction. Synchronous methods pass a status argument through
 * uniffiRustCall and lift the result. Suspend methods hand a native future to uniffiRustCallAsync
 * along with poll, complete and free functions matched to the return type, a lift lambda and an
 * error handler.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Exposes the encryption operations of EncryptionInterface. Use close() or destroy() to release
 * the native object; Disposable and AutoCloseable allow release through the usual dispose or use
 * patterns.
 */
class Encryption : Disposable, AutoCloseable, EncryptionInterface {

    /**
     * Takes ownership of a pointer already produced by the native side and registers its free
     * action with the cleaner, so cleanable.clean() can release it later.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // With a null pointer the clean action does nothing, and any method call fails with a
        // NullPointerException at pointer!! inside uniffiClonePointer.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * The stored handle is never passed to a native method directly; each call works on a clone
     * made by uniffiClonePointer.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Ensures the initial count of 1 is given up only once, however many times destroy or close
     * are called.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Value 1 means alive and idle, and each call in progress adds 1. For example, two running
     * calls give 3; destroy brings it to 2, the first call to finish brings it to 1, and the
     * second brings it to 0 and triggers clean.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Does not free the object while calls are still running: the final decrement, and with it the
     * clean, then happens in callWithPointer's finally block.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement corresponds to the initial counter value set in the constructor.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call is in progress; otherwise the last finishing call
                // performs the clean.
                cleanable.clean()
            }
        }
    }

    /**
     * Delegates to destroy, so closing twice or after destroy has no further effect.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Raises the counter with a compare-and-set loop before touching the pointer, so a concurrent
     * destroy cannot free the native object while block runs. Being inline, block may contain a
     * suspend call, and the count then stays raised until that call resumes and finishes.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        while (true) {
            val c = this.callCounter.get()
            // A zero count means the object has already been cleaned, so the call is refused
            // rather than cloning a freed pointer.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses the call instead of letting c + 1 wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            // Now we try to increment the call counter. If it fails, it's because
            // it changed after we read it, so we try again. Otherwise, we have the
            // guarantee that we can't accidentally free the underlying Rust object.
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break
            }
        }

        // The finally block runs whether block returns or throws, so every successful increment is
        // undone exactly once.
        try {
            // Now call the code that needs the pointer. At this point,
            // we have guaranteed that cleanable.clean() won't be called
            // until we decrement the call counter again, so it's safe for
            // the caller to do whatever they want with the pointer.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only if destroy ran while this call was in progress.
                this.cleanable.clean()
            }
        }
    }

    /**
     * The native function returns a future handle. A Boolean crosses the boundary as a byte, so
     * the i8 poll, complete and free functions are used, and FfiConverterBoolean.lift turns the
     * byte back into a Boolean. Errors are mapped by ClientException.ErrorHandler.
     */
    @Throws(ClientException::class)
    override suspend fun backupExistsOnServer(): Boolean {
        return callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_backup_exists_on_server(
                        it,
                        
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
                    // lift function
                    { FfiConverterBoolean.lift(it) },
                    // Error FFI converter
                    ClientException.ErrorHandler,
                )
        }
    }

    /**
     * Runs synchronously: uniffiRustCall supplies the status argument and checks it, and
     * FfiConverterTypeBackupState.lift converts the returned value into a BackupState.
     */
    override fun `backupState`(): BackupState  {
        return callWithPointer {
            FfiConverterTypeBackupState.lift(
                uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_backup_state(
                    it,  _status)
}
            )
        }
    }

    /**
     * The listener is lowered to its native form before the call, and the returned handle is
     * lifted into a TaskHandle.
     */
    override fun `backupStateListener`(`listener`: BackupStateListener): TaskHandle  {
        return callWithPointer {
            FfiConverterTypeTaskHandle.lift(
                uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_backup_state_listener(
                    it, FfiConverterTypeBackupStateListener.lower(`listener`),  _status)
}
            )
        }
    }

    /**
     * The optional string comes back in a Rust buffer, so the rust_buffer future functions are
     * used and FfiConverterOptionalString.lift yields either null or the string. No typed error is
     * declared, so the null error handler is passed.
     */
    override suspend fun `curve25519Key`(): String? {
        return callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_curve25519_key(
                        it,
                        
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                    // lift function
                    { FfiConverterOptionalString.lift(it) },
                    // Error FFI converter
                    UniffiNullRustCallStatusErrorHandler,
                )
        }
    }

    /**
     * The void future functions are used and the lift lambda just returns Unit. Failures are
     * mapped by RecoveryException.ErrorHandler.
     */
    @Throws(RecoveryException::class)
    override suspend fun `disableRecovery`(): Unit {
        // Nothing is returned because the lifted result is always Unit.
        callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_disable_recovery(
                        it,
                        
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                    // lift function
                    { Unit },
                    // Error FFI converter
                    RecoveryException.ErrorHandler,
                )
        }
    }

    /**
     * Follows the same buffer and optional-string path as curve25519Key, with no typed error.
     */
    override suspend fun `ed25519Key`(): String? {
        return callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_ed25519_key(
                        it,
                        
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                    // lift function
                    { FfiConverterOptionalString.lift(it) },
                    // Error FFI converter
                    UniffiNullRustCallStatusErrorHandler,
                )
        }
    }

    /**
     * Uses the same void future path and RecoveryException mapping as disableRecovery.
     */
    @Throws(RecoveryException::class)
    override suspend fun `enableBackups`(): Unit {
        callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_enable_backups(
                        it,
                        
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                    // lift function
                    { Unit },
                    // Error FFI converter
                    RecoveryException.ErrorHandler,
                )
        }
    }

    /**
     * Both arguments are lowered before the future is created: the Boolean is converted with
     * FfiConverterBoolean and the listener with its own converter. The resulting string is read
     * back from a Rust buffer.
     */
    @Throws(RecoveryException::class)
    override suspend fun `enableRecovery`(`waitForBackupsToUpload`: Boolean, `progressListener`: EnableRecoveryProgressListener): String {
        return callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_enable_recovery(
                        it,
                        FfiConverterBoolean.lower(`waitForBackupsToUpload`),FfiConverterTypeEnableRecoveryProgressListener.lower(`progressListener`),
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                    // lift function
                    { FfiConverterString.lift(it) },
                    // Error FFI converter
                    RecoveryException.ErrorHandler,
                )
        }
    }

    /**
     * Uses the same byte-based Boolean path as backupExistsOnServer, but maps errors to
     * RecoveryException.
     */
    @Throws(RecoveryException::class)
    override suspend fun `isLastDevice`(): Boolean {
        return callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_is_last_device(
                        it,
                        
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
                    // lift function
                    { FfiConverterBoolean.lift(it) },
                    // Error FFI converter
                    RecoveryException.ErrorHandler,
                )
        }
    }

    /**
     * The key is lowered with FfiConverterString before the future starts, and the call completes
     * with Unit.
     */
    @Throws(RecoveryException::class)
    override suspend fun `recover`(`recoveryKey`: String): Unit {
        callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_recover(
                        it,
                        FfiConverterString.lower(`recoveryKey`),
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                    // lift function
                    { Unit },
                    // Error FFI converter
                    RecoveryException.ErrorHandler,
                )
        }
    }

    /**
     * Lowers the old key the same way recover does, then lifts the returned string from a Rust
     * buffer.
     */
    @Throws(RecoveryException::class)
    override suspend fun `recoverAndReset`(`oldRecoveryKey`: String): String {
        return callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_recover_and_reset(
                        it,
                        FfiConverterString.lower(`oldRecoveryKey`),
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                    // lift function
                    { FfiConverterString.lift(it) },
                    // Error FFI converter
                    RecoveryException.ErrorHandler,
                )
        }
    }

    /**
     * Runs synchronously like backupState, lifting the result with FfiConverterTypeRecoveryState.
     */
    override fun `recoveryState`(): RecoveryState  {
        return callWithPointer {
            FfiConverterTypeRecoveryState.lift(
                uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_recovery_state(
                    it,  _status)
}
            )
        }
    }

    /**
     * Works like backupStateListener, lowering a RecoveryStateListener and returning the lifted
     * TaskHandle.
     */
    override fun `recoveryStateListener`(`listener`: RecoveryStateListener): TaskHandle  {
        return callWithPointer {
            FfiConverterTypeTaskHandle.lift(
                uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_recovery_state_listener(
                    it, FfiConverterTypeRecoveryStateListener.lower(`listener`),  _status)
}
            )
        }
    }

    /**
     * Takes no arguments and lifts the returned string from a Rust buffer, with RecoveryException
     * as the error mapping.
     */
    @Throws(RecoveryException::class)
    override suspend fun `resetRecoveryKey`(): String {
        return callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_reset_recovery_key(
                        it,
                        
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                    // lift function
                    { FfiConverterString.lift(it) },
                    // Error FFI converter
                    RecoveryException.ErrorHandler,
                )
        }
    }

    /**
     * Asks the native side to clone the object and returns the new pointer, so each native method
     * receives its own clone. Within this class it is called from callWithPointer, after the
     * counter has been raised.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_encryption(pointer!!, status)
        }
    }

    /**
     * Runs synchronously like backupState, lifting the result with
     * FfiConverterTypeVerificationState.
     */
    override fun `verificationState`(): VerificationState  {
        return callWithPointer {
            FfiConverterTypeVerificationState.lift(
                uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_verification_state(
                    it,  _status)
}
            )
        }
    }

    /**
     * Works like backupStateListener, lowering a VerificationStateListener and returning the
     * lifted TaskHandle.
     */
    override fun `verificationStateListener`(`listener`: VerificationStateListener): TaskHandle  {
        return callWithPointer {
            FfiConverterTypeTaskHandle.lift(
                uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_verification_state_listener(
                    it, FfiConverterTypeVerificationStateListener.lower(`listener`),  _status)
}
            )
        }
    }

    /**
     * The listener is lowered with the optional converter, so null is accepted. Failures are
     * mapped by SteadyStateException.ErrorHandler.
     */
    @Throws(SteadyStateException::class)
    override suspend fun `waitForBackupUploadSteadyState`(`progressListener`: BackupSteadyStateListener?): Unit {
        callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_wait_for_backup_upload_steady_state(
                        it,
                        FfiConverterOptionalTypeBackupSteadyStateListener.lower(`progressListener`),
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                    // lift function
                    { Unit },
                    // Error FFI converter
                    SteadyStateException.ErrorHandler,
                )
        }
    }

    /**
     * Uses the void future path with the null error handler, so no typed exception is declared for
     * this call.
     */
    override suspend fun `waitForE2eeInitializationTasks`(): Unit {
        callWithPointer {
            uniffiRustCallAsync(
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_encryption_wait_for_e2ee_initialization_tasks(
                        it,
                        
                    ),
                    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                    // lift function
                    { Unit },
                    // Error FFI converter
                    UniffiNullRustCallStatusErrorHandler,
                )
        }
    }

    // Frees the Rust object once the cleaner runs; does nothing for objects built without a pointer.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Calls the native free function on the stored pointer, with uniffiRustCall checking the
         * call status.
         */
        override fun run() {
            // The pointer is null for objects built with NoPointer, and nothing is freed for them.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_encryption(ptr, status)
                }
            }
        }
    }

    companion object {

    }
}
