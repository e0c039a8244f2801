/*
 * Wraps a native client-builder object held behind a JNA pointer, so callers can configure it and
 * then build a client across the foreign-function boundary. Each configuration method borrows the
 * pointer through callWithPointer and passes a fresh handle, plus its lowered arguments, to a
 * native function. It checks the returned call status and lifts the returned pointer into a
 * ClientBuilder, so calls can be chained. The two build methods start a native future instead,
 * which uniffiRustCallAsync polls, completes, frees and lifts into a Client. A call counter shared
 * by callWithPointer and destroy holds off the clean action until the owner's reference and every
 * in-flight call have been released.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.BackupDownloadStrategy
import uniffi.matrix_sdk.FfiConverterTypeBackupDownloadStrategy

/**
 * Both close and destroy end in destroy, so a `use {}` block or an explicit close releases the
 * owner's share of the counter; the native object is freed through the action registered with
 * UniffiLib.CLEANER.
 */
class ClientBuilder : Disposable, AutoCloseable, ClientBuilderInterface {

    /**
     * Lets destroy decrement the counter at most once, so repeated close or destroy calls cannot
     * pull the count below the number of calls still running.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the owner and gains 1 for each running callWithPointer. Example: idle is 1;
     * two concurrent calls make it 3; destroy during them drops it to 2; the two calls finishing
     * take it to 1 and then 0, and the call that reaches 0 runs clean.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Null only for instances made with the NoPointer constructor; uniffiClonePointer dereferences
     * it with `!!`, so any method call on such an instance throws NullPointerException.
     */
    protected val pointer: Pointer?

    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Adopts an existing native handle and registers a clean action that will free exactly this
     * pointer.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * The registered action holds null, and its run skips the free, so cleaning such an instance
     * touches no native memory.
     */
    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    /**
     * Creates the native object first and hands the pointer to the primary constructor, so the
     * clean action is registered only after the status check has accepted the call.
     */
    constructor() :
        this(
            kotlin.run {
                val _status = UniffiRustCallStatus()
                // The status object is filled in by the native call and must be checked before
                // _retval is trusted.
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_constructor_clientbuilder_new(_status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * If calls are still running when this runs, the decrement leaves the count above zero, and
     * the last finishing call in callWithPointer runs clean instead.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Runs UniffiCleanAction, which frees the native pointer.
                cleanable.clean()
            }
        }
    }

    /**
     * destroy is already guarded by compareAndSet, so this lock only serializes concurrent close
     * calls against each other.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Every native method goes through here; the block's result is returned unchanged, and any
     * exception it throws still reaches the finally decrement.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Reads the current count; if another thread changes it before compareAndSet, the loop
            // reruns both checks on the new value.
            val c = this.callCounter.get()
            // Zero means the clean action has already run or is about to, so the pointer must not
            // be used.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Guards the c + 1 below from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block gets a handle from uniffiClonePointer rather than the stored pointer
            // itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // When destroy ran while this call was in flight, this is the decrement that
                // reaches zero and triggers the free.
                cleanable.clean()
            }
        }
    }

    /**
     * Must be called while the counter is held above zero, as callWithPointer does, so the stored
     * pointer cannot be freed while it is being cloned.
     */
    fun uniffiClonePointer(): Pointer {
        val _status = UniffiRustCallStatus()
        // Asks the native side for a clone of the handle; `pointer!!` throws for NoPointer
        // instances before any native call.
        val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_clientbuilder(pointer!!, _status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
        return _retval
    }

    // Static nested class, so the cleanable holds no reference to the outer object.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Frees the pointer with a status check; a null pointer makes this a no-op.
         */
        override fun run() {
            pointer?.let { ptr ->
                val _status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_clientbuilder(ptr, _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
            }
        }
    }

    /**
     * Each synchronous setter below follows this shape: a new status per call, a native call on
     * the borrowed handle, a status check, then lift wraps the returned pointer in a
     * ClientBuilder.
     */
    override fun disableAutomaticTokenRefresh(): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_disable_automatic_token_refresh(it,  _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * callWithPointer covers only the call that starts the native future; the counter is released
     * once that handle is returned, before uniffiRustCallAsync polls it. Failures are turned into
     * ClientBuildException by its ErrorHandler.
     */
    @Throws(ClientBuildException::class) 
    override suspend fun build(): Client =
        uniffiRustCallAsync(
        callWithPointer {
    // Returns a native future handle, not a client; the three lambdas that follow poll, complete
    // and free that future, and the lift lambda converts the finished pointer into a Client.
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_build(
        it,
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeClient.lift(it) },
        // Error FFI converter
        ClientBuildException.ErrorHandler,
    )

    /**
     * Same async flow as build, but the QR data, OIDC configuration and progress listener are
     * lowered before the native call, and errors are mapped through
     * HumanQrLoginException.ErrorHandler.
     */
    @Throws(HumanQrLoginException::class) 
    override suspend fun buildWithQrCode(qrCodeData: QrCodeData, oidcConfiguration: OidcConfiguration, progressListener: QrLoginProgressListener): Client =
        uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_build_with_qr_code(
        it,
        FfiConverterTypeQrCodeData.lower(qrCodeData),
        FfiConverterTypeOidcConfiguration.lower(oidcConfiguration),
        FfiConverterTypeQrLoginProgressListener.lower(progressListener),
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeClient.lift(it) },
        // Error FFI converter
        HumanQrLoginException.ErrorHandler,
    )

    /**
     * The list of certificate byte arrays is lowered as a single sequence value for the native
     * call.
     */
    override fun addRootCertificates(certificates: List<ByteArray>): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_add_root_certificates(it, FfiConverterSequenceByteArray.lower(certificates), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * The Kotlin Boolean is lowered by FfiConverterBoolean before crossing the boundary.
     */
    override fun autoEnableBackups(autoEnableBackups: kotlin.Boolean): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_auto_enable_backups(it, FfiConverterBoolean.lower(autoEnableBackups), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    override fun autoEnableCrossSigning(autoEnableCrossSigning: kotlin.Boolean): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_auto_enable_cross_signing(it, FfiConverterBoolean.lower(autoEnableCrossSigning), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * The enum value is lowered with FfiConverterTypeBackupDownloadStrategy, which is imported
     * from the uniffi.matrix_sdk package rather than declared here.
     */
    override fun backupDownloadStrategy(backupDownloadStrategy: BackupDownloadStrategy): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_backup_download_strategy(it, FfiConverterTypeBackupDownloadStrategy.lower(backupDownloadStrategy), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    override fun disableBuiltInRootCertificates(): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_disable_built_in_root_certificates(it,  _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    override fun disableSslVerification(): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_disable_ssl_verification(it,  _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * Lowers both the process id string and the callback object; the delegate is passed across the
     * boundary as a lowered value.
     */
    override fun enableCrossProcessRefreshLock(processId: kotlin.String, sessionDelegate: ClientSessionDelegate): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_enable_cross_process_refresh_lock(it, FfiConverterString.lower(processId), FfiConverterTypeClientSessionDelegate.lower(sessionDelegate), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    override fun homeserverUrl(url: kotlin.String): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_homeserver_url(it, FfiConverterString.lower(url), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * A null passphrase is lowered by FfiConverterOptionalString as an absent value, not as an
     * empty string.
     */
    override fun passphrase(passphrase: kotlin.String?): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_passphrase(it, FfiConverterOptionalString.lower(passphrase), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    override fun proxy(url: kotlin.String): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_proxy(it, FfiConverterString.lower(url), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    override fun requiresSlidingSync(): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_requires_sliding_sync(it,  _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    override fun serverName(serverName: kotlin.String): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_server_name(it, FfiConverterString.lower(serverName), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * Takes one string and passes it unchanged to a single native setter, unlike serverName and
     * homeserverUrl, which each call their own native setter.
     */
    override fun serverNameOrHomeserverUrl(serverNameOrUrl: kotlin.String): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_server_name_or_homeserver_url(it, FfiConverterString.lower(serverNameOrUrl), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    override fun sessionPath(path: kotlin.String): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_session_path(it, FfiConverterString.lower(path), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * The session delegate is lowered with FfiConverterTypeClientSessionDelegate, the same
     * converter used by enableCrossProcessRefreshLock.
     */
    override fun setSessionDelegate(sessionDelegate: ClientSessionDelegate): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_set_session_delegate(it, FfiConverterTypeClientSessionDelegate.lower(sessionDelegate), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    override fun simplifiedSlidingSync(enable: kotlin.Boolean): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_simplified_sliding_sync(it, FfiConverterBoolean.lower(enable), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * Accepts null, which FfiConverterOptionalString lowers as an absent value.
     */
    override fun slidingSyncProxy(slidingSyncProxy: kotlin.String?): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_sliding_sync_proxy(it, FfiConverterOptionalString.lower(slidingSyncProxy), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * The string is lowered by FfiConverterString, and the status is checked before the returned
     * pointer is lifted.
     */
    override fun userAgent(userAgent: kotlin.String): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_user_agent(it, FfiConverterString.lower(userAgent), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    /**
     * Same setter shape as the others: the string is lowered, the status checked, and a lifted
     * ClientBuilder returned.
     */
    override fun username(username: kotlin.String): ClientBuilder =
        FfiConverterTypeClientBuilder.lift(
            callWithPointer {
                val _status = UniffiRustCallStatus()
                val _retval = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_username(it, FfiConverterString.lower(username), _status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
                _retval
            }
        )

    companion object

}
