package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Kotlin handle to a Rust timeline object. Its lifetime follows callCounter: destroy or close
 * releases the handle's own reference, and each method keeps the object alive for the length of
 * its Rust call. Once destroy has run and no call is in flight, every method throws
 * IllegalStateException.
 */
open class Timeline :
    Disposable,
    AutoCloseable,
    TimelineInterface
{

    // Null only for instances made with the NoPointer constructor. Methods never pass this value
    // to Rust directly; they pass clones made from it.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Makes sure the initial count is dropped only once, however many times destroy or close are
    // called.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Counts one reference held by the object itself plus one for each call in progress. Starting
    // at 1 means the Rust object is freed when the count reaches zero, at whichever comes last:
    // destroy dropping that initial 1, or the final call in flight finishing. For example, destroy
    // during one running call takes the count from 2 to 1, and that call's finally block takes it
    // to 0 and frees.
    private val callCounter: AtomicLong = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registers the free action for this pointer with the shared cleaner. destroy and
        // callWithPointer run it through clean() once the count reaches zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    constructor(noPointer: NoPointer) {
        // No Rust object backs this instance; see uniffiClonePointer for how calls on it fail.
        this.pointer = null
        // A null pointer gives a clean action that does nothing, so disposing of this instance
        // never reaches the Rust side.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    override fun destroy() {
        // Only the first destroy or close gets past this check, so the initial count is dropped
        // exactly once. Later calls do nothing, even from other threads.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // While calls are still in flight the count stays above zero and nothing is freed
                // here; the last of those calls frees instead.
                cleanable.clean()
            }
        }
    }

    // Synchronized only serializes close callers. destroy is already guarded by the atomic flag,
    // so closing twice, or closing alongside destroy, is harmless.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Every method goes through here so the Rust object cannot be freed in the middle of a call.
    // Throws IllegalStateException after destroy, or when the count would overflow.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Raise the call counter to keep the object alive during the call; retry if it changed concurrently.
        while (true) {
            // A snapshot; the compare-and-set below decides whether it is still current.
            val c = this.callCounter.get()
            // Zero means destroy has run and every call has finished, so the Rust object is freed
            // or about to be. The count is never raised again from zero, so no call can reach a
            // freed pointer.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Long.MAX_VALUE is the ceiling. One more increment would wrap to a negative count and
            // break the zero test, so the loop stops and the overflow exception below is thrown
            // instead.
            if (c == Long.MAX_VALUE) {
                break
            }
            // The compare-and-set succeeds only if no other thread changed the count since it was
            // read. On failure the loop reads again, so a concurrent destroy that brings the count
            // to zero is seen on the next pass and rejected.
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                try {
                    // The block receives a fresh clone, never the stored pointer. The clone is
                    // taken while the count is raised, so the object cannot be freed between the
                    // zero check and the clone.
                    return block(this.uniffiClonePointer())
                } finally {
                    // This decrement always matches the increment performed above.
                    if (this.callCounter.decrementAndGet() == 0L) {
                        // If destroy ran while this call was in progress, this is the last
                        // decrement, and the free happens here rather than in destroy.
                        cleanable.clean()
                    }
                }
            }
        }
        // Reached only through the break at Long.MAX_VALUE; the destroyed case throws inside the
        // loop.
        throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
    }

    // Asks the Rust side for a new pointer to the same object. It is only used while
    // callWithPointer keeps callCounter above zero. Calling it directly gets no such protection.
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // pointer!! throws NullPointerException for an object built with the NoPointer
        // constructor, so every method of such an object fails here, before any Rust call.
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_timeline(pointer!!, status)
        // The status is checked before result is handed out, so a failed clone is reported before
        // any method call uses it.
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }



    

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `addListener`(`listener`: TimelineListener): TaskHandle {
        // callWithPointer only covers starting the future. The count is lowered as soon as the
        // handle comes back, so it stays raised while the future is started, not while
        // uniffiRustCallAsync polls it.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_add_listener(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterTypeTimelineListener.lower(`listener`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_add_listener(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_add_listener(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_add_listener(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterTypeTaskHandle.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = UniffiNullRustCallStatusErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    
    override suspend fun `createPoll`(`question`: kotlin.String, `answers`: List<kotlin.String>, `maxSelections`: kotlin.UByte, `pollKind`: PollKind)
        
    {
        // The arguments are positional and must keep uniffiRustCallAsync's order: handle, poll,
        // complete, free, lift, error handler. This is the same order the named arguments use in
        // the other async methods. The handle is obtained inside callWithPointer, so the count is
        // raised only while the future is started.
        return uniffiRustCallAsync(
        callWithPointer {
    // maxSelections is a UByte, so at most 255. answers is lowered as a sequence, so its order is
    // kept.
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_create_poll(
            it,
        
        FfiConverterString.lower(`question`),FfiConverterSequenceString.lower(`answers`),FfiConverterUByte.lower(`maxSelections`),FfiConverterTypePollKind.lower(`pollKind`),
    )
}
,
    { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_create_poll(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_create_poll(future, continuation) },
    { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_create_poll(future) },
    // lift function
    { Unit },
    
    // Error Handler
    ClientException.ErrorHandler,
)
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `edit`(`item`: EventTimelineItem, `newContent`: RoomMessageEventContentWithoutRelation): kotlin.Boolean {
        // Both the item and the new content are lowered before the future starts. The count is
        // released once the handle is returned.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_edit(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterTypeEventTimelineItem.lower(`item`),
                    FfiConverterTypeRoomMessageEventContentWithoutRelation.lower(`newContent`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_edit(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_edit(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_edit(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterBoolean.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    
    override suspend fun `editPoll`(`question`: kotlin.String, `answers`: List<kotlin.String>, `maxSelections`: kotlin.UByte, `pollKind`: PollKind, `editItem`: EventTimelineItem)
        
    {
        // Positional arguments, same order as in createPoll: handle, poll, complete, free, lift,
        // error handler.
        return uniffiRustCallAsync(
        callWithPointer {
    // Same arguments as createPoll, plus the item being edited.
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_edit_poll(
            it,
        
        FfiConverterString.lower(`question`),FfiConverterSequenceString.lower(`answers`),FfiConverterUByte.lower(`maxSelections`),FfiConverterTypePollKind.lower(`pollKind`),FfiConverterTypeEventTimelineItem.lower(`editItem`),
    )
}
,
    { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_edit_poll(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_edit_poll(future, continuation) },
    { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_edit_poll(future) },
    // lift function
    { Unit },
    
    // Error Handler
    ClientException.ErrorHandler,
)
    }
    
    

    
    @Throws(ClientException::class)
    override fun `endPoll`(`pollStartId`: kotlin.String, `text`: kotlin.String)
        
    {
        return callWithPointer {
    // This call is synchronous. The status is checked inside callWithPointer, so when an error is
    // raised the count is still lowered by callWithPointer's finally block.
    val status = UniffiRustCallStatus()
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_end_poll(
            it, FfiConverterString.lower(`pollStartId`),FfiConverterString.lower(`text`), status)
    // Errors go through ClientException's handler, which matches the @Throws on this method.
    uniffiCheckCallStatus(ClientException.ErrorHandler, status)
}
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `fetchDetailsForEvent`(`eventId`: kotlin.String) {
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_fetch_details_for_event(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterString.lower(`eventId`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_fetch_details_for_event(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_fetch_details_for_event(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_fetch_details_for_event(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { Unit },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `fetchMembers`() {
        // Unlike most methods here, there is no @Throws; errors go through the null handler.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_fetch_members(
                    
                    it,
                    
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_fetch_members(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_fetch_members(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_fetch_members(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { Unit },

            // Pass the handler for errors in the call status
            errorHandler = UniffiNullRustCallStatusErrorHandler,

        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `focusedPaginateForwards`(`numEvents`: kotlin.UShort): kotlin.Boolean {
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_focused_paginate_forwards(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterUShort.lower(`numEvents`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_focused_paginate_forwards(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_focused_paginate_forwards(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_focused_paginate_forwards(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterBoolean.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `getEventTimelineItemByEventId`(`eventId`: kotlin.String): EventTimelineItem {
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_get_event_timeline_item_by_event_id(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterString.lower(`eventId`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_get_event_timeline_item_by_event_id(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_get_event_timeline_item_by_event_id(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_get_event_timeline_item_by_event_id(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterTypeEventTimelineItem.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `getEventTimelineItemByTransactionId`(`transactionId`: kotlin.String): EventTimelineItem {
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_get_event_timeline_item_by_transaction_id(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterString.lower(`transactionId`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_get_event_timeline_item_by_transaction_id(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_get_event_timeline_item_by_transaction_id(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_get_event_timeline_item_by_transaction_id(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterTypeEventTimelineItem.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `loadReplyDetails`(`eventIdStr`: kotlin.String): InReplyToDetails {
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_load_reply_details(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterString.lower(`eventIdStr`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_load_reply_details(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_load_reply_details(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_load_reply_details(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterTypeInReplyToDetails.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `markAsRead`(`receiptType`: ReceiptType) {
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_mark_as_read(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterTypeReceiptType.lower(`receiptType`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_mark_as_read(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_mark_as_read(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_mark_as_read(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { Unit },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `paginateBackwards`(`numEvents`: kotlin.UShort): kotlin.Boolean {
        // Same limit as focusedPaginateForwards: numEvents ranges from 0 to 65535.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_paginate_backwards(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterUShort.lower(`numEvents`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_paginate_backwards(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_paginate_backwards(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_paginate_backwards(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterBoolean.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `pinEvent`(`eventId`: kotlin.String): kotlin.Boolean {
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_pin_event(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterString.lower(`eventId`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_pin_event(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_pin_event(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_pin_event(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterBoolean.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `redactEvent`(`item`: EventTimelineItem, `reason`: kotlin.String?): kotlin.Boolean {
        // reason may be null and goes through the optional string converter.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_redact_event(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterTypeEventTimelineItem.lower(`item`),
                    FfiConverterOptionalString.lower(`reason`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_redact_event(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_redact_event(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_redact_event(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterBoolean.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    override fun `retryDecryption`(`sessionIds`: List<kotlin.String>)
        
    {
        // Synchronous, with no checked exception declared. An empty sessionIds list still makes
        // the Rust call, because nothing returns early.
        return callWithPointer {
    val status = UniffiRustCallStatus()
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_retry_decryption(
            it, FfiConverterSequenceString.lower(`sessionIds`), status)
    // Errors go through the null handler, not ClientException, which matches the missing @Throws.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
}
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `send`(`msg`: RoomMessageEventContentWithoutRelation): SendHandle {
        // The result is lifted into a SendHandle only after the future completes.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterTypeRoomMessageEventContentWithoutRelation.lower(`msg`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_send(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_send(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_send(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterTypeSendHandle.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    
    override fun `sendAudio`(`url`: kotlin.String, `audioInfo`: AudioInfo, `caption`: kotlin.String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle
        
    {
        // The join handle is lifted after callWithPointer returns, so the count is already lowered
        // when the handle is built. This method does not suspend.
        return FfiConverterTypeSendAttachmentJoinHandle.lift(
    callWithPointer {
    val status = UniffiRustCallStatus()
    // caption, formattedCaption and progressWatcher may be null; they go through the optional
    // converters.
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_audio(
            it,
        
        FfiConverterString.lower(`url`),FfiConverterTypeAudioInfo.lower(`audioInfo`),FfiConverterOptionalString.lower(`caption`),FfiConverterOptionalTypeFormattedBody.lower(`formattedCaption`),FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`),status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    // The raw Rust value; it is lifted outside the block.
    result
})
    }
    
    

    
    override fun `sendFile`(`url`: kotlin.String, `fileInfo`: FileInfo, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle
        
    {
        // Like sendAudio: synchronous, and lifted after the count is lowered. progressWatcher may
        // be null.
        return FfiConverterTypeSendAttachmentJoinHandle.lift(
    callWithPointer {
    val status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_file(
            it,
        
        FfiConverterString.lower(`url`),FfiConverterTypeFileInfo.lower(`fileInfo`),FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`),status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
})
    }
    
    

    
    override fun `sendImage`(`url`: kotlin.String, `thumbnailUrl`: kotlin.String?, `imageInfo`: ImageInfo, `caption`: kotlin.String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle
        
    {
        // Like sendAudio, but thumbnailUrl is also optional.
        return FfiConverterTypeSendAttachmentJoinHandle.lift(
    callWithPointer {
    val status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_image(
            it,
        
        FfiConverterString.lower(`url`),FfiConverterOptionalString.lower(`thumbnailUrl`),FfiConverterTypeImageInfo.lower(`imageInfo`),FfiConverterOptionalString.lower(`caption`),FfiConverterOptionalTypeFormattedBody.lower(`formattedCaption`),FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`),status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
})
    }
    
    

    

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `sendLocation`(`body`: kotlin.String, `geoUri`: kotlin.String, `description`: kotlin.String?, `zoomLevel`: kotlin.UByte?, `assetType`: AssetType?) {
        // description, zoomLevel and assetType may be null. zoomLevel is a UByte, from 0 to 255.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_location(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterString.lower(`body`),
                    FfiConverterString.lower(`geoUri`),
                    FfiConverterOptionalString.lower(`description`),
                    FfiConverterOptionalUByte.lower(`zoomLevel`),
                    FfiConverterOptionalTypeAssetType.lower(`assetType`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_send_location(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_send_location(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_send_location(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { Unit },

            // Pass the handler for errors in the call status
            errorHandler = UniffiNullRustCallStatusErrorHandler,

        )
    
    }
    
    

    

    @Throws(ClientException::class)

    
    override suspend fun `sendPollResponse`(`pollStartId`: kotlin.String, `answers`: List<kotlin.String>)
        
    {
        // Positional arguments, same order as in createPoll. answers is lowered as a sequence, and
        // an empty list is passed on as is.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_poll_response(
            it,
        
        FfiConverterString.lower(`pollStartId`),FfiConverterSequenceString.lower(`answers`),
    )
}
,
    { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_send_poll_response(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_send_poll_response(future, continuation) },
    { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_send_poll_response(future) },
    // lift function
    { Unit },
    
    // Error Handler
    ClientException.ErrorHandler,
)
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `sendReadReceipt`(`receiptType`: ReceiptType, `eventId`: kotlin.String) {
        // receiptType is lowered before eventId, matching the Rust function's parameter order.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_read_receipt(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterTypeReceiptType.lower(`receiptType`),
                    FfiConverterString.lower(`eventId`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_send_read_receipt(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_send_read_receipt(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_send_read_receipt(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { Unit },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `sendReply`(`msg`: RoomMessageEventContentWithoutRelation, `eventId`: kotlin.String) {
        // msg is lowered before eventId, matching the Rust function's parameter order.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_reply(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterTypeRoomMessageEventContentWithoutRelation.lower(`msg`),
                    FfiConverterString.lower(`eventId`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_send_reply(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_send_reply(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_send_reply(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { Unit },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    
    override fun `sendVideo`(`url`: kotlin.String, `thumbnailUrl`: kotlin.String?, `videoInfo`: VideoInfo, `caption`: kotlin.String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle
        
    {
        // Same shape as sendImage, with VideoInfo in place of ImageInfo.
        return FfiConverterTypeSendAttachmentJoinHandle.lift(
    callWithPointer {
    val status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_video(
            it,
        
        FfiConverterString.lower(`url`),FfiConverterOptionalString.lower(`thumbnailUrl`),FfiConverterTypeVideoInfo.lower(`videoInfo`),FfiConverterOptionalString.lower(`caption`),FfiConverterOptionalTypeFormattedBody.lower(`formattedCaption`),FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`),status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
})
    }
    
    

    
    override fun `sendVoiceMessage`(`url`: kotlin.String, `audioInfo`: AudioInfo, `waveform`: List<kotlin.UShort>, `caption`: kotlin.String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle
        
    {
        // Like sendAudio, plus a waveform. The join handle is lifted after callWithPointer
        // returns.
        return FfiConverterTypeSendAttachmentJoinHandle.lift(
    callWithPointer {
    val status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_send_voice_message(
            it,
        
        FfiConverterString.lower(`url`),FfiConverterTypeAudioInfo.lower(`audioInfo`),FfiConverterSequenceUShort.lower(`waveform`),FfiConverterOptionalString.lower(`caption`),FfiConverterOptionalTypeFormattedBody.lower(`formattedCaption`),FfiConverterOptionalTypeProgressWatcher.lower(`progressWatcher`),status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
})
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `subscribeToBackPaginationStatus`(`listener`: PaginationStatusListener): TaskHandle {
        // The listener is lowered before the future starts. The TaskHandle is lifted when the
        // future completes.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_subscribe_to_back_pagination_status(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterTypePaginationStatusListener.lower(`listener`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_subscribe_to_back_pagination_status(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_subscribe_to_back_pagination_status(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_subscribe_to_back_pagination_status(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterTypeTaskHandle.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `toggleReaction`(`eventId`: kotlin.String, `key`: kotlin.String) {
        // eventId and key are plain strings lowered in this order. Nothing is returned on success.
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_toggle_reaction(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterString.lower(`eventId`),
                    FfiConverterString.lower(`key`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_toggle_reaction(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_toggle_reaction(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_toggle_reaction(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { Unit },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    

    @Throws(ClientException::class)

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `unpinEvent`(`eventId`: kotlin.String): kotlin.Boolean {
        val callWithHandle =
            callWithPointer {
                // Call the FFI function to start the work; it returns a handle to the Rust future
                // that is passed on to `uniffiRustCallAsync`
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timeline_unpin_event(
                    
                    it,
                    // Lower all arguments to FFI types
                    FfiConverterString.lower(`eventId`),
                )
            }
        // Use a helper function to do the work
        return uniffiRustCallAsync(

            // Pass the handle we got above
            rustFuture = callWithHandle,

            // Pass the FFI function that polls the future
            pollFunc = { future, callback, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_poll_timeline_unpin_event(future, callback, continuation) },

            // Pass the FFI function that completes the future
            completeFunc = { future, continuation -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_complete_timeline_unpin_event(future, continuation) },

            // Pass the FFI function that frees the future
            freeFunc = { future -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline_unpin_event(future) },

            // Lift the result of the scaffolding function to the result type
            liftFunc = { FfiConverterBoolean.lift(it) },

            // Pass the handler for errors in the call status
            errorHandler = ClientException.ErrorHandler
        )
    
    }
    
    

    
    // Frees the Rust object once the cleaner runs; does nothing for objects without a pointer.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * A null pointer means the NoPointer constructor was used; there is nothing to free.
         */
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                // After this the stored pointer must not be used. callWithPointer's zero check
                // keeps later calls from reaching it.
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_timeline(ptr, status)
                // A failure while freeing is reported through the same status check as a method
                // call.
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    companion object

}
