/*
 * Wraps a native client, held as a JNA Pointer, behind the Kotlin ClientInterface. Each client
 * operation lowers its arguments with FfiConverter objects, gets a cloned pointer through
 * callWithPointer and calls the matching UniffiLib.INSTANCE function. Suspend methods pass the
 * started future to uniffiRustCallAsync with poll, complete and free functions, a lift and an
 * error handler. Blocking methods run inside uniffiRustCallWithError and lift the returned value
 * at once. The shared callCounter starts at 1 for the owner, rises by one per call in flight and
 * runs cleanable.clean() when it falls to 0, after which every call through callWithPointer throws
 * IllegalStateException.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.FfiConverterTypeOidcAuthorizationData
import uniffi.matrix_sdk.OidcAuthorizationData

/**
 * Implements Disposable and AutoCloseable so the native object can be released explicitly through
 * destroy, close or a use block. Freeing happens through cleanable.clean(), which is reached
 * either from destroy or from the last in-flight call to finish in callWithPointer.
 */
open class Client: Disposable, AutoCloseable, ClientInterface
 {

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    constructor(noPointer: NoPointer) {
        // No pointer is stored, so any method that goes through callWithPointer reaches
        // uniffiClonePointer, whose pointer!! throws NullPointerException after the counter has
        // been raised; the finally block in callWithPointer still lowers it again.
        this.pointer = null
        // Registration still happens so that cleanable is always initialized; UniffiCleanAction
        // receives null here, so running it makes no native call.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * @suppress
     */
    constructor(pointer: Pointer) {
        // Keeps the pointer that uniffiClonePointer clones for every call; method functions are
        // only ever handed clones of it, while the clean action frees this one.
        this.pointer = pointer
        // The clean action captures the same pointer and frees it through free_client when
        // cleanable.clean() runs, which destroy or callWithPointer trigger once callCounter
        // reaches 0.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }


    // Suspends until the native call finishes and returns Unit; no @Throws is declared, so
    // UniffiNullRustCallStatusErrorHandler is passed to uniffiRustCallAsync instead of an
    // exception's ErrorHandler.
    override suspend fun abortOidcLogin(authorizationData: OidcAuthorizationData)
        
    {
        // uniffiRustCallAsync receives, in order, the started future from the native call, three
        // lambdas forwarding that future to the poll, complete and free functions, a lift for the
        // completed value and an error handler. The trio is the void variant here because nothing
        // is returned; methods that return data use the rust_buffer or pointer variants instead,
        // and the variant must match what the native method produces.
        return uniffiRustCallAsync(
            callWithPointer {
                    // callWithPointer releases its count as soon as this start call returns,
                    // before the future is awaited, so the native object staying reachable for the
                    // rest of the operation rests on the cloned pointer passed here rather than on
                    // callCounter.
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_abort_oidc_login(
                        it,
                        FfiConverterTypeOidcAuthorizationData.lower(authorizationData),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
    }
    

    
    // Reads account data stored under eventType; the result travels through the rust_buffer future
    // functions and is lifted with FfiConverterOptionalString, so the returned String may be null
    // on success. Failures are raised as ClientException through its ErrorHandler.
    @Throws(ClientException::class)
    override suspend fun accountData(eventType: kotlin.String): kotlin.String?
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_account_data(
                        it,
                        FfiConverterString.lower(eventType),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterOptionalString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // action may be null, and FfiConverterOptionalTypeAccountManagementAction lowers both cases.
    // The result is an optional String, so null is a valid outcome rather than an error, while
    // failures surface as ClientException.
    @Throws(ClientException::class)
    override suspend fun accountUrl(action: AccountManagementAction?): kotlin.String?
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_account_url(
                        it,
                        FfiConverterOptionalTypeAccountManagementAction.lower(action),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterOptionalString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Takes no arguments beyond the cloned pointer; the rust_buffer result is lifted as an
    // optional String and ClientException.ErrorHandler maps failures.
    @Throws(ClientException::class)
    override suspend fun avatarUrl(): kotlin.String?
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_avatar_url(
                        it,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterOptionalString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Blocking: unlike avatarUrl it does not suspend. The native function writes its outcome to
    // _status, which uniffiRustCallWithError checks with ClientException as the handler before
    // FfiConverterOptionalString lifts the value.
    @Throws(ClientException::class)
    override fun cachedAvatarUrl(): kotlin.String? {
        return FfiConverterOptionalString.lift(
    callWithPointer {
    // The lambda runs inside callWithPointer, so `it` is the cloned pointer and the counter stays
    // raised for the whole native call, which here is the entire operation.
    uniffiRustCallWithError(ClientException) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_cached_avatar_url(
                it,  _status)
}
    }
    )
    }
    

    // Synchronized on this instance and delegating to destroy, so a use block releases the owner's
    // count; a second close has no further effect because destroy's compareAndSet fails on the
    // second attempt.
    @Synchronized
    override fun close() {
        this.destroy()
    }
     
    
    // Lowers request with FfiConverterTypeCreateRoomParameters and lifts the rust_buffer result as
    // a non-null String; errors come back as ClientException.
    @Throws(ClientException::class)
    override suspend fun createRoom(request: CreateRoomParameters): kotlin.String
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_create_room(
                        it,
                        FfiConverterTypeCreateRoomParameters.lower(request),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Void future whose lift yields Unit; identifiers are lowered with
    // FfiConverterTypePusherIdentifiers and failures become ClientException.
    @Throws(ClientException::class)
    override suspend fun deletePusher(identifiers: PusherIdentifiers)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_delete_pusher(
                        it,
                        FfiConverterTypePusherIdentifiers.lower(identifiers),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    // Gives up the count of 1 the instance starts with. Example: with one call in flight the
    // counter is 2; destroy lowers it to 1 and frees nothing, then that call's finally lowers it
    // to 0 and runs cleanable.clean(). With no call in flight, destroy takes it from 1 to 0 and
    // cleans at once.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Runs UniffiCleanAction, which frees the native pointer; reaching 0 here means no
                // callWithPointer block was still in flight.
                cleanable.clean()
            }
        }
    }
    

    // Blocking call with ClientException as the handler; the native string is lifted with the
    // non-optional FfiConverterString, so a successful call never returns null.
    @Throws(ClientException::class)
    override fun deviceId(): kotlin.String {
        return FfiConverterString.lift(
    callWithPointer {
    uniffiRustCallWithError(ClientException) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_device_id(
                it,  _status)
}
    }
    )
    }
    

    
    // Suspends on a rust_buffer future and lifts a non-null String; failures are raised as
    // ClientException.
    @Throws(ClientException::class)
    override suspend fun displayName(): kotlin.String
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_display_name(
                        it,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // enable is lowered with FfiConverterBoolean; no @Throws is declared, so
    // UniffiNullRustCallStatusErrorHandler handles the call status, and the void future yields
    // Unit.
    override suspend fun enableAllSendQueues(enable: kotlin.Boolean)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_enable_all_send_queues(
                        it,
                        FfiConverterBoolean.lower(enable),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
    }
    

    
    // Blocking and without @Throws, so UniffiNullRustCallStatusErrorHandler is used for _status;
    // the returned handle is lifted into an Encryption object through FfiConverterTypeEncryption.
    override fun encryption(): Encryption {
        return FfiConverterTypeEncryption.lift(
    callWithPointer {
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_encryption(
                it,  _status)
}
    }
    )
    }
    

    
    // Blocking lookup: userId is lowered as a String and the result is lifted with
    // FfiConverterOptionalTypeRoom, so a null Room is a normal result, while failures are raised
    // as ClientException.
    @Throws(ClientException::class)
    override fun getDmRoom(userId: kotlin.String): Room? {
        return FfiConverterOptionalTypeRoom.lift(
    callWithPointer {
    uniffiRustCallWithError(ClientException) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_dm_room(
                it, 
        FfiConverterString.lower(userId),_status)
}
    }
    )
    }
    

    
    // Returns the bytes as a ByteArray lifted from the rust_buffer future; mediaSource is lowered
    // with FfiConverterTypeMediaSource.
    @Throws(ClientException::class)
    override suspend fun getMediaContent(mediaSource: MediaSource): kotlin.ByteArray
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_media_content(
                        it,
                        FfiConverterTypeMediaSource.lower(mediaSource),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterByteArray.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Lowers five arguments in the order the native function takes them: mediaSource, optional
    // body, mimeType, useCache and optional tempDir. The result comes through the pointer future
    // functions and is lifted into a MediaFileHandle; it!! turns a null pointer into
    // NullPointerException rather than ClientException.
    @Throws(ClientException::class)
    override suspend fun getMediaFile(mediaSource: MediaSource, body: kotlin.String?, mimeType: kotlin.String, useCache: kotlin.Boolean, tempDir: kotlin.String?): MediaFileHandle
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_media_file(
                        it,
                        FfiConverterTypeMediaSource.lower(mediaSource),
    FfiConverterOptionalString.lower(body),
    FfiConverterString.lower(mimeType),
    FfiConverterBoolean.lower(useCache),
    FfiConverterOptionalString.lower(tempDir),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeMediaFileHandle.lift(it!!) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // width and height are lowered as unsigned longs by FfiConverterULong after mediaSource; the
    // result is a ByteArray lifted from the rust_buffer future.
    @Throws(ClientException::class)
    override suspend fun getMediaThumbnail(mediaSource: MediaSource, width: kotlin.ULong, height: kotlin.ULong): kotlin.ByteArray
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_media_thumbnail(
                        it,
                        FfiConverterTypeMediaSource.lower(mediaSource),
    FfiConverterULong.lower(width),
    FfiConverterULong.lower(height),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterByteArray.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Blocking and without @Throws, so UniffiNullRustCallStatusErrorHandler checks the status; the
    // returned object is lifted as NotificationSettings.
    override fun getNotificationSettings(): NotificationSettings {
        return FfiConverterTypeNotificationSettings.lift(
    callWithPointer {
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_notification_settings(
                it,  _status)
}
    }
    )
    }
    

    
    // Suspends on a rust_buffer future and lifts it as UserProfile; the result comes from a buffer
    // rather than a pointer, so no it!! check applies.
    @Throws(ClientException::class)
    override suspend fun getProfile(userId: kotlin.String): UserProfile
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_profile(
                        it,
                        FfiConverterString.lower(userId),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeUserProfile.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Lifts the rust_buffer result with FfiConverterSequenceString into a List<String>; an empty
    // list is a successful result, distinct from a thrown ClientException.
    @Throws(ClientException::class)
    override suspend fun getRecentlyVisitedRooms(): List<kotlin.String>
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_recently_visited_rooms(
                        it,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterSequenceString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Pointer future: the completed pointer is asserted non-null by it!! and wrapped as
    // RoomPreview; roomAlias is lowered as a plain String.
    @Throws(ClientException::class)
    override suspend fun getRoomPreviewFromRoomAlias(roomAlias: kotlin.String): RoomPreview
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_room_preview_from_room_alias(
                        it,
                        FfiConverterString.lower(roomAlias),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeRoomPreview.lift(it!!) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // roomId and viaServers are lowered in that order, viaServers through
    // FfiConverterSequenceString, so an empty list is passed as an empty sequence. The result is
    // lifted into RoomPreview after the it!! check.
    @Throws(ClientException::class)
    override suspend fun getRoomPreviewFromRoomId(roomId: kotlin.String, viaServers: List<kotlin.String>): RoomPreview
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_room_preview_from_room_id(
                        it,
                        FfiConverterString.lower(roomId),
    FfiConverterSequenceString.lower(viaServers),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeRoomPreview.lift(it!!) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Takes no argument; the pointer future's result becomes a SessionVerificationController after
    // the it!! non-null check.
    @Throws(ClientException::class)
    override suspend fun getSessionVerificationController(): SessionVerificationController
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_session_verification_controller(
                        it,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeSessionVerificationController.lift(it!!) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Passes url lowered as a String and lifts the rust_buffer result as a non-null String;
    // failures raise ClientException.
    @Throws(ClientException::class)
    override suspend fun getUrl(url: kotlin.String): kotlin.String
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_get_url(
                        it,
                        FfiConverterString.lower(url),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Blocking read with no declared exception; UniffiNullRustCallStatusErrorHandler checks the
    // status and the returned string is lifted with FfiConverterString.
    override fun homeserver(): kotlin.String {
        return FfiConverterString.lift(
    callWithPointer {
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_homeserver(
                it,  _status)
}
    }
    )
    }
    

    
    // Suspends without @Throws, passing UniffiNullRustCallStatusErrorHandler; the rust_buffer
    // result is lifted as HomeserverLoginDetails.
    override suspend fun homeserverLoginDetails(): HomeserverLoginDetails
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_homeserver_login_details(
                        it,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeHomeserverLoginDetails.lift(it) },
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
    }
    

    
    // Void future with userId lowered as a String; completes with Unit or throws ClientException.
    @Throws(ClientException::class)
    override suspend fun ignoreUser(userId: kotlin.String)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_ignore_user(
                        it,
                        FfiConverterString.lower(userId),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Lifts the rust_buffer result with FfiConverterSequenceString into a List<String>; failures
    // raise ClientException.
    @Throws(ClientException::class)
    override suspend fun ignoredUsers(): List<kotlin.String>
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_ignored_users(
                        it,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterSequenceString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Returns a Room from the pointer future, asserted non-null by it!!; roomId is lowered as a
    // String.
    @Throws(ClientException::class)
    override suspend fun joinRoomById(roomId: kotlin.String): Room
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_join_room_by_id(
                        it,
                        FfiConverterString.lower(roomId),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeRoom.lift(it!!) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // serverNames is lowered as a string sequence after roomIdOrAlias; the result is lifted into a
    // Room after the it!! check.
    @Throws(ClientException::class)
    override suspend fun joinRoomByIdOrAlias(roomIdOrAlias: kotlin.String, serverNames: List<kotlin.String>): Room
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_join_room_by_id_or_alias(
                        it,
                        FfiConverterString.lower(roomIdOrAlias),
    FfiConverterSequenceString.lower(serverNames),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeRoom.lift(it!!) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // username and password are lowered as plain Strings, initialDeviceName and deviceId as
    // optional Strings, so null is accepted for the last two; the void future yields Unit and
    // failures become ClientException.
    @Throws(ClientException::class)
    override suspend fun login(username: kotlin.String, password: kotlin.String, initialDeviceName: kotlin.String?, deviceId: kotlin.String?)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_login(
                        it,
                        FfiConverterString.lower(username),
    FfiConverterString.lower(password),
    FfiConverterOptionalString.lower(initialDeviceName),
    FfiConverterOptionalString.lower(deviceId),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // loginToken is required while initialDeviceName and deviceId may be null, lowered with
    // FfiConverterOptionalString; Unit result, ClientException on failure.
    @Throws(ClientException::class)
    override suspend fun loginJwt(loginToken: kotlin.String, initialDeviceName: kotlin.String?, deviceId: kotlin.String?)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_login_jwt(
                        it,
                        FfiConverterString.lower(loginToken),
    FfiConverterOptionalString.lower(initialDeviceName),
    FfiConverterOptionalString.lower(deviceId),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Uses OidcException.ErrorHandler, so failures surface as OidcException rather than
    // ClientException; authorizationData and callbackUrl are lowered in that order.
    @Throws(OidcException::class)
    override suspend fun loginWithOidcCallback(authorizationData: OidcAuthorizationData, callbackUrl: kotlin.String)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_login_with_oidc_callback(
                        it,
                        FfiConverterTypeOidcAuthorizationData.lower(authorizationData),
    FfiConverterString.lower(callbackUrl),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                OidcException.ErrorHandler,
            )
    }
    

    
    // Returns an optional String lifted from the rust_buffer future, so a successful call may
    // yield null; failures raise ClientException.
    @Throws(ClientException::class)
    override suspend fun logout(): kotlin.String?
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_logout(
                        it,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterOptionalString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // processSetup is lowered with FfiConverterTypeNotificationProcessSetup; the pointer result
    // becomes a NotificationClient after the it!! check.
    @Throws(ClientException::class)
    override suspend fun notificationClient(processSetup: NotificationProcessSetup): NotificationClient
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_notification_client(
                        it,
                        FfiConverterTypeNotificationProcessSetup.lower(processSetup),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeNotificationClient.lift(it!!) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // No arguments beyond the pointer; void future, Unit result, ClientException on failure.
    @Throws(ClientException::class)
    override suspend fun removeAvatar()
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_remove_avatar(
                        it,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // No arguments beyond the pointer; the void future completes with Unit and
    // ClientException.ErrorHandler maps failures.
    @Throws(ClientException::class)
    override suspend fun resetServerCapabilities()
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_reset_server_capabilities(
                        it,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Lifts with FfiConverterOptionalTypeResolvedRoomAlias, so null is a successful result
    // distinct from a thrown ClientException.
    @Throws(ClientException::class)
    override suspend fun resolveRoomAlias(roomAlias: kotlin.String): ResolvedRoomAlias?
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_resolve_room_alias(
                        it,
                        FfiConverterString.lower(roomAlias),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterOptionalTypeResolvedRoomAlias.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // session is lowered with FfiConverterTypeSession, the same converter whose lift the blocking
    // session() method uses in the other direction.
    @Throws(ClientException::class)
    override suspend fun restoreSession(session: Session)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_restore_session(
                        it,
                        FfiConverterTypeSession.lower(session),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Blocking with UniffiNullRustCallStatusErrorHandler; the returned object is lifted as
    // RoomDirectorySearch.
    override fun roomDirectorySearch(): RoomDirectorySearch {
        return FfiConverterTypeRoomDirectorySearch.lift(
    callWithPointer {
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_room_directory_search(
                it,  _status)
}
    }
    )
    }
    

    
    // Blocking with UniffiNullRustCallStatusErrorHandler; lifts the native result with
    // FfiConverterSequenceTypeRoom into a List<Room>.
    override fun rooms(): List<Room> {
        return FfiConverterSequenceTypeRoom.lift(
    callWithPointer {
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_rooms(
                it,  _status)
}
    }
    )
    }
    

    
    // searchTerm is lowered as a String and limit as an unsigned long; the rust_buffer result is
    // lifted as SearchUsersResults.
    @Throws(ClientException::class)
    override suspend fun searchUsers(searchTerm: kotlin.String, limit: kotlin.ULong): SearchUsersResults
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_search_users(
                        it,
                        FfiConverterString.lower(searchTerm),
    FfiConverterULong.lower(limit),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeSearchUsersResults.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Blocking with ClientException as the handler; lifts the native value into a Session through
    // FfiConverterTypeSession.
    @Throws(ClientException::class)
    override fun session(): Session {
        return FfiConverterTypeSession.lift(
    callWithPointer {
    uniffiRustCallWithError(ClientException) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_session(
                it,  _status)
}
    }
    )
    }
    

    
    // eventType and content are both lowered as Strings in that order; void future, Unit result,
    // ClientException on failure.
    @Throws(ClientException::class)
    override suspend fun setAccountData(eventType: kotlin.String, content: kotlin.String)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_set_account_data(
                        it,
                        FfiConverterString.lower(eventType),
    FfiConverterString.lower(content),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // name is lowered as a String; Unit on success, ClientException on failure.
    @Throws(ClientException::class)
    override suspend fun setDisplayName(name: kotlin.String)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_set_display_name(
                        it,
                        FfiConverterString.lower(name),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // delegate may be null and is lowered with FfiConverterOptionalTypeClientDelegate; the result
    // is an optional TaskHandle, and the call uses UniffiNullRustCallStatusErrorHandler.
    override fun setDelegate(delegate: ClientDelegate?): TaskHandle? {
        return FfiConverterOptionalTypeTaskHandle.lift(
    callWithPointer {
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_set_delegate(
                it, 
        FfiConverterOptionalTypeClientDelegate.lower(delegate),_status)
}
    }
    )
    }
    

    
    // Lowers six arguments in declaration order, with profileTag the only optional one; void
    // future, Unit result, ClientException on failure.
    @Throws(ClientException::class)
    override suspend fun setPusher(identifiers: PusherIdentifiers, kind: PusherKind, appDisplayName: kotlin.String, deviceDisplayName: kotlin.String, profileTag: kotlin.String?, lang: kotlin.String)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_set_pusher(
                        it,
                        FfiConverterTypePusherIdentifiers.lower(identifiers),
    FfiConverterTypePusherKind.lower(kind),
    FfiConverterString.lower(appDisplayName),
    FfiConverterString.lower(deviceDisplayName),
    FfiConverterOptionalString.lower(profileTag),
    FfiConverterString.lower(lang),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Uses SsoException.ErrorHandler; redirectUrl is required and idpId optional, and the pointer
    // result becomes an SsoHandler after the it!! check.
    @Throws(SsoException::class)
    override suspend fun startSsoLogin(redirectUrl: kotlin.String, idpId: kotlin.String?): SsoHandler
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_start_sso_login(
                        it,
                        FfiConverterString.lower(redirectUrl),
    FfiConverterOptionalString.lower(idpId),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeSsoHandler.lift(it!!) },
                
                // Error FFI converter
                SsoException.ErrorHandler,
            )
    }
    

    
    // Blocking: lowers listener with FfiConverterTypeIgnoredUsersListener and lifts a non-null
    // TaskHandle, unlike setDelegate, which lifts an optional one.
    override fun subscribeToIgnoredUsers(listener: IgnoredUsersListener): TaskHandle {
        return FfiConverterTypeTaskHandle.lift(
    callWithPointer {
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_subscribe_to_ignored_users(
                it, 
        FfiConverterTypeIgnoredUsersListener.lower(listener),_status)
}
    }
    )
    }
    

    
    // Blocking: lowers listener with FfiConverterTypeSendQueueRoomErrorListener and lifts a
    // non-null TaskHandle, using UniffiNullRustCallStatusErrorHandler.
    override fun subscribeToSendQueueStatus(listener: SendQueueRoomErrorListener): TaskHandle {
        return FfiConverterTypeTaskHandle.lift(
    callWithPointer {
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_subscribe_to_send_queue_status(
                it, 
        FfiConverterTypeSendQueueRoomErrorListener.lower(listener),_status)
}
    }
    )
    }
    

    
    // Blocking with no declared exception; lifts the returned object as a SyncServiceBuilder.
    override fun syncService(): SyncServiceBuilder {
        return FfiConverterTypeSyncServiceBuilder.lift(
    callWithPointer {
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_sync_service(
                it,  _status)
}
    }
    )
    }
    

    
    // room is lowered as a String; Unit result, ClientException on failure.
    @Throws(ClientException::class)
    override suspend fun trackRecentlyVisitedRoom(room: kotlin.String)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_track_recently_visited_room(
                        it,
                        FfiConverterString.lower(room),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    // Null only for objects made with the NoPointer constructor; uniffiClonePointer reads it.
    // cleanable is set in both constructors and is cleaned only from destroy or callWithPointer.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Flipped once by destroy, so repeated destroy or close calls cannot lower callCounter below
    // what in-flight calls still need.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1, standing for the owner; callWithPointer adds one per call in flight and removes
    // it afterwards. 0 means the native object has been freed, and callWithPointer then refuses to
    // run.
    private val callCounter: AtomicLong = AtomicLong(1)

    // Asks the native side for a clone of the handle through clone_client inside rustCall, with no
    // exception type. pointer!! throws NullPointerException for NoPointer objects. Each
    // callWithPointer block gets a fresh clone from here.
    fun uniffiClonePointer(): Pointer {
        return rustCall() { status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_client(pointer!!, status)
        }
    }

    // Blocking with ClientException as the handler; lifts a non-null String with
    // FfiConverterString.
    @Throws(ClientException::class)
    override fun userId(): kotlin.String {
        return FfiConverterString.lift(
    callWithPointer {
    uniffiRustCallWithError(ClientException) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_user_id(
                it,  _status)
}
    }
    )
    }
    

    
    // Blocking with ClientException as the handler, calling user_id_server_name and lifting a
    // non-null String.
    @Throws(ClientException::class)
    override fun userIdServerName(): kotlin.String {
        return FfiConverterString.lift(
    callWithPointer {
    uniffiRustCallWithError(ClientException) { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_user_id_server_name(
                it,  _status)
}
    }
    )
    }
    

    
    // Void future with userId lowered as a String; Unit on success, ClientException on failure.
    @Throws(ClientException::class)
    override suspend fun unignoreUser(userId: kotlin.String)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_unignore_user(
                        it,
                        FfiConverterString.lower(userId),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // mimeType is lowered as a String and data as a ByteArray via FfiConverterByteArray; Unit
    // result, ClientException on failure.
    @Throws(ClientException::class)
    override suspend fun uploadAvatar(mimeType: kotlin.String, data: kotlin.ByteArray)
        
    {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_upload_avatar(
                        it,
                        FfiConverterString.lower(mimeType),
    FfiConverterByteArray.lower(data),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // progressWatcher may be null and is lowered with FfiConverterOptionalTypeProgressWatcher
    // after mimeType and data; a non-null String is lifted from the rust_buffer future.
    @Throws(ClientException::class)
    override suspend fun uploadMedia(mimeType: kotlin.String, data: kotlin.ByteArray, progressWatcher: ProgressWatcher?): kotlin.String
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_upload_media(
                        it,
                        FfiConverterString.lower(mimeType),
    FfiConverterByteArray.lower(data),
    FfiConverterOptionalTypeProgressWatcher.lower(progressWatcher),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                
                // Error FFI converter
                ClientException.ErrorHandler,
            )
    }
    

    
    // Uses OidcException; lifts OidcAuthorizationData from a rust_buffer, the same type that
    // loginWithOidcCallback and abortOidcLogin take as input.
    @Throws(OidcException::class)
    override suspend fun urlForOidcLogin(oidcConfiguration: OidcConfiguration): OidcAuthorizationData
        {
        return uniffiRustCallAsync(
            callWithPointer {
                    it -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_client_url_for_oidc_login(
                        it,
                        FfiConverterTypeOidcConfiguration.lower(oidcConfiguration),
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeOidcAuthorizationData.lift(it) },
                
                // Error FFI converter
                OidcException.ErrorHandler,
            )
    }
    

    /**
     * Helper to allow a suspending function to access the internal `Pointer`.
     */
    internal inline fun <R> callWithPointer(block: (Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Takes a snapshot; the compareAndSet in the loop condition succeeds only if no other
            // thread changed the counter since this read. Example: two threads both read 1; one
            // sets 2, the other's compareAndSet fails, so it re-reads 2 and sets 3.
            val c = this.callCounter.get()
            // 0 means destroy has run and no call remained, so the native object is already freed
            // and must not be cloned.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stops c + 1 from overflowing to Long.MIN_VALUE, which would keep the count from ever
            // returning to 0.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a cloned pointer, not this.pointer; if uniffiClonePointer or the
            // block throws, the finally still undoes the increment.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran while this call was in flight, this decrement is the one that
                // reaches 0 and frees the native object.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Frees the captured pointer with free_client through rustCall; the let skips the call for
         * a null pointer from the NoPointer constructor.
         */
        override fun run() {
            pointer?.let { ptr ->
                rustCall { status ->
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_client(ptr, status)
                }
            }
        }
    }
    
    // Empty, but it gives Client a companion object that extension functions can target.
    companion object {
        
    }
    

}
