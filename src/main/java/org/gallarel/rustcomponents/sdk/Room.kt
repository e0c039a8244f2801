/*
 * Wraps a native room object, held as a JNA Pointer, and exposes its getters and actions as Kotlin
 * methods. Each room method lowers its Kotlin arguments with FfiConverter objects and takes a
 * cloned pointer through callWithPointer. It then calls the matching function on
 * UniffiLib.INSTANCE and lifts the raw result back into Kotlin types. Plain methods run the native
 * call at once inside rustCall. Suspending methods create a native future and pass it to
 * uniffiRustCallAsync with poll, complete and free functions that match the return kind.
 * callCounter and wasDestroyed are the shared state: the counter starts at 1, destroy or close
 * drops that reference, and the decrement that reaches zero frees the native room through
 * cleanable.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.FfiConverterTypeRoomMemberRole
import uniffi.matrix_sdk.FfiConverterTypeRoomPowerLevelChanges
import uniffi.matrix_sdk.RoomMemberRole
import uniffi.matrix_sdk.RoomPowerLevelChanges

/**
 * Implements RoomInterface, Disposable and AutoCloseable, so a Room can be used in a Kotlin use
 * block. The class is open, and a subclass reaches the native handle through the protected pointer
 * and cleanable fields.
 */
public open class Room: Disposable, AutoCloseable, RoomInterface
{

    // Takes ownership of the given native handle. From here on, freeing it happens through the
    // registered cleanable once the call counter reaches zero.
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The pointer goes to a separate nested UniffiCleanAction rather than to a lambda over
        // this. The nested class holds no reference to the Room, so the registered action does not
        // keep the Room reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Creates an object that is not connected to any Rust object. Any attempt to
     * actually use an object constructed this way will fail.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // With a null pointer, any room method that passes the counter check fails inside
        // uniffiClonePointer at pointer!! with a NullPointerException.
        this.pointer = null
        // The clean action is still registered so both constructors share one setup, but its run()
        // skips the free because the pointer is null.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(null))
    }

    // Within this class, the stored handle is passed to native code only for cloning and freeing.
    // Room methods always work on the clone that callWithPointer obtains.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Flips once from false to true, so the initial reference held in callCounter is released at
    // most once, however many times destroy or close run.
    private val wasDestroyed = AtomicBoolean(false)
    // Holds 1 for the object's own reference plus 1 for each call currently inside
    // callWithPointer. A value of 0 means the native room has been handed to the cleaner and no
    // new call may start.
    private val callCounter = AtomicLong(1L)

    // Worked cases: with no call in flight, the counter drops from 1 to 0 and the native room is
    // freed right here. With two calls running, it drops from 3 to 2, and the last call to leave
    // callWithPointer takes it to 0 and runs the cleanup instead.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Runs UniffiCleanAction, which calls the native free function on the stored
                // pointer.
                cleanable.clean()
            }
        }
    }

    // Marked synchronized on this Room, but the release itself depends on the atomic compareAndSet
    // inside destroy, so close and destroy may be mixed from different threads.
    @Synchronized
    override fun close() {
        // Delegates so that a use block and an explicit destroy share one release path. A second
        // close after destroy finds wasDestroyed already true and does nothing.
        this.destroy()
    }

    // Plain getter pattern used throughout the class. rustCall passes a status object that the
    // native function fills. The raw number is converted to ULong by FfiConverterULong after
    // callWithPointer has returned, so the conversion runs outside the counted section.
    public override fun activeMembersCount(): kotlin.ULong {
            return FfiConverterULong.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_active_members_count(
        it, _status)
}
    }
    )
    }
    
    // The native call returns an encoded buffer, which FfiConverterSequenceString decodes into a
    // Kotlin List of strings in the order the native side wrote them.
    public override fun activeRoomCallParticipants(): List<kotlin.String> {
            return FfiConverterSequenceString.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_active_room_call_participants(
        it, _status)
}
    }
    )
    }
    
    // Same sequence-of-strings path as activeRoomCallParticipants. Only the native function
    // differs, so the two lists are decoded identically.
    public override fun alternativeAliases(): List<kotlin.String> {
            return FfiConverterSequenceString.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_alternative_aliases(
        it, _status)
}
    }
    )
    }
    
    
    // Suspending pattern used by most actions. callWithPointer counts only the creation of the
    // native future, so the counter is back down before polling starts. uniffiRustCallAsync then
    // drives the future with the void poll, complete and free functions, returns Unit through the
    // { Unit } lift, and maps a failure status through ClientException.ErrorHandler. The changes
    // record is lowered before the future exists.
    @Throws(ClientException::class)
    override suspend fun applyPowerLevelChanges(changes: RoomPowerLevelChanges)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_apply_power_level_changes(
        it,
    
        FfiConverterTypeRoomPowerLevelChanges.lower(changes),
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
    
    
    // FfiConverterOptionalString yields null when the native side reports no value, so callers
    // must handle a room without an avatar URL.
    public override fun avatarUrl(): kotlin.String? {
            return FfiConverterOptionalString.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_avatar_url(
        it, _status)
}
    }
    )
    }
    
    
    // userId is lowered with FfiConverterString and reason with FfiConverterOptionalString, so
    // reason may be null. Both are encoded before the future is created, while the call counter is
    // still held.
    @Throws(ClientException::class)
    override suspend fun banUser(userId: kotlin.String, reason: kotlin.String?)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_ban_user(
        it,
    
        FfiConverterString.lower(userId),FfiConverterOptionalString.lower(reason),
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
    
    
    
    
    
    /**
     * Calls the given [block] with this object's internal pointer (assuming it
     * hasn't been destroyed yet) and incrementing the object's call counter.
     */
    internal inline fun <R> callWithPointer(block: (Pointer) -> R): R {
        // Snapshot used by the compare-and-set loop. If another thread changes the counter between
        // get and compareAndSet, the loop reads it again and retries.
        var currentValue: Long
        do {
            currentValue = this.callCounter.get()
            // Zero means destroy has released the last reference and the native room may already
            // be freed. Refusing here keeps a call from cloning a freed handle.
            if (currentValue == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stops before currentValue + 1 would wrap Long.MAX_VALUE into a negative number,
            // which would break the zero test that decides when to free.
            if (currentValue == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
            // Incorporate an increment in the value we expect to be there:
            // (because we're going to make a call in "block" using the pointer we get back)
        } while (!this.callCounter.compareAndSet(currentValue, currentValue + 1))

        // Now we can safely do the method call without the pointer being freed concurrently:
        try {
            // The block gets a fresh clone from uniffiClonePointer, not the stored pointer. If
            // cloning or the block throws, the finally clause still undoes the increment.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reaching zero here means destroy ran while this call was in flight, so the last
                // caller to leave frees the native room.
                cleanable.clean()
            }
        }
    }
        
    // Returns a cloned pointer for operations on this object that do NOT
    // consume the pointer as an argument to a uniffi function such as a
    // destructor.
    fun uniffiClonePointer(): Pointer {
        // Has no destroyed check of its own; callWithPointer performs that check before calling
        // it. With the NoPointer constructor, pointer!! throws NullPointerException here.
        return rustCall() { status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_room(pointer!!, status)
        }
    }
    
    
    // Boolean answers come back as an i8, so this uses the i8 poll, complete and free functions.
    // FfiConverterBoolean.lift then turns the byte into true or false.
    @Throws(ClientException::class)
    override suspend fun canUserBan(userId: kotlin.String): kotlin.Boolean {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_ban(
        it,
    
        FfiConverterString.lower(userId),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
     // lift function
    { FfiConverterBoolean.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Same i8 future path as canUserBan. The userId is lowered before the future is created, and a
    // failure status goes through ClientException.ErrorHandler.
    @Throws(ClientException::class)
    override suspend fun canUserInvite(userId: kotlin.String): kotlin.Boolean {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_invite(
        it,
    
        FfiConverterString.lower(userId),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
     // lift function
    { FfiConverterBoolean.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Permission query over the i8 future family, identical in wiring to canUserBan apart from the
    // native function it starts.
    @Throws(ClientException::class)
    override suspend fun canUserKick(userId: kotlin.String): kotlin.Boolean {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_kick(
        it,
    
        FfiConverterString.lower(userId),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
     // lift function
    { FfiConverterBoolean.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Boolean permission query for the given userId. The i8 result is lifted with
    // FfiConverterBoolean once the future completes.
    @Throws(ClientException::class)
    override suspend fun canUserPinUnpin(userId: kotlin.String): kotlin.Boolean {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_pin_unpin(
        it,
    
        FfiConverterString.lower(userId),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
     // lift function
    { FfiConverterBoolean.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Same i8 path as the other canUser methods. Only the native function on UniffiLib.INSTANCE
    // changes.
    @Throws(ClientException::class)
    override suspend fun canUserRedactOther(userId: kotlin.String): kotlin.Boolean {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_redact_other(
        it,
    
        FfiConverterString.lower(userId),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
     // lift function
    { FfiConverterBoolean.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Boolean permission query with one lowered userId argument. Errors surface through
    // ClientException.ErrorHandler.
    @Throws(ClientException::class)
    override suspend fun canUserRedactOwn(userId: kotlin.String): kotlin.Boolean {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_redact_own(
        it,
    
        FfiConverterString.lower(userId),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
     // lift function
    { FfiConverterBoolean.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Takes a second argument: the MessageLikeEventType is lowered with
    // FfiConverterTypeMessageLikeEventType next to the userId, and both are encoded before the
    // future starts.
    @Throws(ClientException::class)
    override suspend fun canUserSendMessage(userId: kotlin.String, message: MessageLikeEventType): kotlin.Boolean {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_send_message(
        it,
    
        FfiConverterString.lower(userId),FfiConverterTypeMessageLikeEventType.lower(message),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
     // lift function
    { FfiConverterBoolean.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Mirrors canUserSendMessage, but lowers a StateEventType with its own converter instead of a
    // message type.
    @Throws(ClientException::class)
    override suspend fun canUserSendState(userId: kotlin.String, stateEvent: StateEventType): kotlin.Boolean {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_send_state(
        it,
    
        FfiConverterString.lower(userId),FfiConverterTypeStateEventType.lower(stateEvent),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
     // lift function
    { FfiConverterBoolean.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Single-argument permission query over the i8 future family, lifted with FfiConverterBoolean.
    @Throws(ClientException::class)
    override suspend fun canUserTriggerRoomNotification(userId: kotlin.String): kotlin.Boolean {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_can_user_trigger_room_notification(
        it,
    
        FfiConverterString.lower(userId),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(future) },
     // lift function
    { FfiConverterBoolean.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Optional-string getter. A room without a canonical alias gives null after
    // FfiConverterOptionalString.lift.
    public override fun canonicalAlias(): kotlin.String? {
            return FfiConverterOptionalString.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_canonical_alias(
        it, _status)
}
    }
    )
    }
    
    
    // Takes no arguments, so only the cloned pointer goes to the native function. The void future
    // family ends in Unit.
    @Throws(ClientException::class)
    override suspend fun clearComposerDraft()
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_clear_composer_draft(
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
    
    
    
    
    // Argument-free void action. Like the other suspending calls, the counter covers only the
    // creation of the future, not its completion.
    @Throws(ClientException::class)
    override suspend fun discardRoomKey()
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_discard_room_key(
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
    
    
    // Optional-string getter lifted outside the counted section. A null result means the native
    // side returned no display name.
    public override fun displayName(): kotlin.String? {
            return FfiConverterOptionalString.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_display_name(
        it, _status)
}
    }
    )
    }
    
    
    // Lowers the eventId and the RoomMessageEventContentWithoutRelation record, in that order, to
    // match the native function's parameters, then waits on a void future.
    @Throws(ClientException::class)
    override suspend fun edit(eventId: kotlin.String, newContent: RoomMessageEventContentWithoutRelation)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_edit(
        it,
    
        FfiConverterString.lower(eventId),FfiConverterTypeRoomMessageEventContentWithoutRelation.lower(newContent),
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
    
    
    // Has an expression body and returns the Unit from rustCall directly, with no converter,
    // because the native function gives nothing to lift. The flag is lowered with
    // FfiConverterBoolean.
    override fun enableSendQueue(enable: kotlin.Boolean): kotlin.Unit =
    
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_enable_send_queue(
        it,
        FfiConverterBoolean.lower(enable),_status)
}
    }
    
    
    
    
    // Object results come back as a pointer, so this uses the pointer poll, complete and free
    // functions, and FfiConverterTypeRoomPowerLevels.lift wraps the returned handle.
    @Throws(ClientException::class)
    override suspend fun getPowerLevels(): RoomPowerLevels {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_get_power_levels(
        it,
    
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
     // lift function
    { FfiConverterTypeRoomPowerLevels.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Boolean getter. The raw value from the native call is lifted with FfiConverterBoolean after
    // the counted section ends.
    public override fun hasActiveRoomCall(): kotlin.Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_has_active_room_call(
        it, _status)
}
    }
    )
    }
    
    
    // Decodes the returned buffer into a List of RoomHero with FfiConverterSequenceTypeRoomHero.
    // The list is empty when the encoded sequence has no entries.
    public override fun heroes(): List<RoomHero> {
            return FfiConverterSequenceTypeRoomHero.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_heroes(
        it, _status)
}
    }
    )
    }
    
    
    // Non-optional string: FfiConverterString is used here, so unlike displayName this getter has
    // no null case.
    public override fun id(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_id(
        it, _status)
}
    }
    )
    }
    
    
    // Single-string void action. The userId is lowered while the counter is held, and completion
    // is awaited in uniffiRustCallAsync.
    @Throws(ClientException::class)
    override suspend fun ignoreUser(userId: kotlin.String)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_ignore_user(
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
    
    
    // Same shape as ignoreUser: one lowered userId, a void future, and
    // ClientException.ErrorHandler for failures.
    @Throws(ClientException::class)
    override suspend fun inviteUserById(userId: kotlin.String)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_invite_user_by_id(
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
    
    
    // Count getter, converted to ULong by FfiConverterULong like activeMembersCount and
    // joinedMembersCount.
    public override fun invitedMembersCount(): kotlin.ULong {
            return FfiConverterULong.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_invited_members_count(
        it, _status)
}
    }
    )
    }
    
    
    // Declares no @Throws and passes UniffiNullRustCallStatusErrorHandler as its error handler.
    // The rust_buffer result is lifted by FfiConverterOptionalTypeRoomMember, so a missing inviter
    // comes back as null.
    override suspend fun inviter(): RoomMember? {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_inviter(
        it,
    
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
     // lift function
    { FfiConverterOptionalTypeRoomMember.lift(it) },
     
    // Error FFI converter
    UniffiNullRustCallStatusErrorHandler,
    )
    }
    
    
    // Boolean getter run through rustCall, with no error handler of its own, unlike isEncrypted.
    public override fun isDirect(): kotlin.Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_is_direct(
        it, _status)
}
    }
    )
    }
    
    
    // Unlike the getters that use rustCall, this one builds its own UniffiRustCallStatus so the
    // check can use ClientException.ErrorHandler. That is why it alone among the plain getters
    // declares @Throws.
    @Throws(ClientException::class)
    public override fun isEncrypted(): kotlin.Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    // Rust errors from this call are raised as ClientException
    val _status = UniffiRustCallStatus()
    // The raw result is held until the status has been checked, so a failing call throws before
    // anything is lifted.
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_is_encrypted(
        it, _status)
    // The check must come after the native call has written into _status and before result is
    // returned; reordering would lift a value from a failed call.
    uniffiCheckCallStatus(ClientException.ErrorHandler, _status)
    // The block's value passes back through callWithPointer, which releases its count, and is then
    // lifted by FfiConverterBoolean.
    result
    }
    )
    }
    
    
    // Boolean getter using rustCall, lifted after the counter has been released.
    public override fun isPublic(): kotlin.Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_is_public(
        it, _status)
}
    }
    )
    }
    
    
    // Reads the flag that enableSendQueue sets. Both go through the same cloned-pointer path, so
    // calls from different threads each hold their own count.
    public override fun isSendQueueEnabled(): kotlin.Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_is_send_queue_enabled(
        it, _status)
}
    }
    )
    }
    
    
    // Boolean getter. Like every room method, it throws IllegalStateException once the room has
    // been destroyed.
    public override fun isSpace(): kotlin.Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_is_space(
        it, _status)
}
    }
    )
    }
    
    
    // Boolean getter in the same rustCall form as isSpace and isPublic.
    public override fun isTombstoned(): kotlin.Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_is_tombstoned(
        it, _status)
}
    }
    )
    }
    
    
    // Argument-free void action awaited through the void future family, with failures mapped by
    // ClientException.ErrorHandler.
    @Throws(ClientException::class)
    override suspend fun join()
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_join(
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
    
    
    // ULong count getter. The raw native value is converted only after callWithPointer returns.
    public override fun joinedMembersCount(): kotlin.ULong {
            return FfiConverterULong.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_joined_members_count(
        it, _status)
}
    }
    )
    }
    
    
    // Same argument shape as banUser and unbanUser: a required userId and an optional reason that
    // may be null.
    @Throws(ClientException::class)
    override suspend fun kickUser(userId: kotlin.String, reason: kotlin.String?)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_kick_user(
        it,
    
        FfiConverterString.lower(userId),FfiConverterOptionalString.lower(reason),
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
    
    
    // Argument-free void action. The Room stays usable afterwards as far as this wrapper is
    // concerned; only destroy or close stops further calls.
    @Throws(ClientException::class)
    override suspend fun leave()
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_leave(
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
    
    
    // Rust-buffer future lifted by FfiConverterOptionalTypeComposerDraft. It returns null when
    // there is nothing to load, and pairs with saveComposerDraft and clearComposerDraft.
    @Throws(ClientException::class)
    override suspend fun loadComposerDraft(): ComposerDraft? {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_load_composer_draft(
        it,
    
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
     // lift function
    { FfiConverterOptionalTypeComposerDraft.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Lowers the ReceiptType with FfiConverterTypeReceiptType before the void future is created.
    @Throws(ClientException::class)
    override suspend fun markAsRead(receiptType: ReceiptType)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_mark_as_read(
        it,
    
        FfiConverterTypeReceiptType.lower(receiptType),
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
    
    
    // Strings returned from a future use the rust_buffer family, and FfiConverterString.lift
    // decodes the completed buffer.
    @Throws(ClientException::class)
    override suspend fun matrixToEventPermalink(eventId: kotlin.String): kotlin.String {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_matrix_to_event_permalink(
        it,
    
        FfiConverterString.lower(eventId),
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
    
    
    // Argument-free version of matrixToEventPermalink, decoded the same way from a rust_buffer
    // result.
    @Throws(ClientException::class)
    override suspend fun matrixToPermalink(): kotlin.String {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_matrix_to_permalink(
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
    
    
    // Returns an object handle through the pointer future family. FfiConverterTypeRoomMember.lift
    // wraps it, and unlike inviter there is no null case.
    @Throws(ClientException::class)
    override suspend fun member(userId: kotlin.String): RoomMember {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_member(
        it,
    
        FfiConverterString.lower(userId),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
     // lift function
    { FfiConverterTypeRoomMember.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Optional-string result from a future: rust_buffer functions, with
    // FfiConverterOptionalString.lift giving null when no avatar URL is returned.
    @Throws(ClientException::class)
    override suspend fun memberAvatarUrl(userId: kotlin.String): kotlin.String? {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_member_avatar_url(
        it,
    
        FfiConverterString.lower(userId),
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
    
    
    // Same optional-string future path as memberAvatarUrl, with the same single lowered userId.
    @Throws(ClientException::class)
    override suspend fun memberDisplayName(userId: kotlin.String): kotlin.String? {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_member_display_name(
        it,
    
        FfiConverterString.lower(userId),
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
    
    
    // Pointer future lifted into a RoomMembersIterator by FfiConverterTypeRoomMembersIterator.
    @Throws(ClientException::class)
    override suspend fun members(): RoomMembersIterator {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_members(
        it,
    
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
     // lift function
    { FfiConverterTypeRoomMembersIterator.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Identical wiring to members, apart from the native function, so both return the same
    // iterator type.
    @Throws(ClientException::class)
    override suspend fun membersNoSync(): RoomMembersIterator {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_members_no_sync(
        it,
    
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
     // lift function
    { FfiConverterTypeRoomMembersIterator.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Has an expression body, but the flow is the same as the block-bodied getters: rustCall
    // inside callWithPointer, then FfiConverterTypeMembership.lift outside it.
    public override fun membership(): Membership =
        FfiConverterTypeMembership.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_membership(
        it, _status)
}
    }
    )
    
    // Non-optional string getter decoded with FfiConverterString.
    public override fun ownUserId(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_own_user_id(
        it, _status)
}
    }
    )
    }
    
    
    // Optional-string getter and a separate native call from displayName, so the two may differ
    // for the same room.
    public override fun rawName(): kotlin.String? {
            return FfiConverterOptionalString.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_raw_name(
        it, _status)
}
    }
    )
    }
    
    
    // Lowers a required eventId and an optional reason, then awaits a void future. A null reason
    // is passed through FfiConverterOptionalString.
    @Throws(ClientException::class)
    override suspend fun redact(eventId: kotlin.String, reason: kotlin.String?)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_redact(
        it,
    
        FfiConverterString.lower(eventId),FfiConverterOptionalString.lower(reason),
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
    
    
    // Argument-free void action. It pairs with uploadAvatar through the same void future family.
    @Throws(ClientException::class)
    override suspend fun removeAvatar()
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_remove_avatar(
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
    
    
    // Both score and reason are optional: FfiConverterOptionalInt and FfiConverterOptionalString
    // encode null, so either can be left out independently of the required eventId.
    @Throws(ClientException::class)
    override suspend fun reportContent(eventId: kotlin.String, score: kotlin.Int?, reason: kotlin.String?)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_report_content(
        it,
    
        FfiConverterString.lower(eventId),FfiConverterOptionalInt.lower(score),FfiConverterOptionalString.lower(reason),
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
    
    
    // Pointer future lifted into RoomPowerLevels, the same result path as getPowerLevels.
    @Throws(ClientException::class)
    override suspend fun resetPowerLevels(): RoomPowerLevels {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_reset_power_levels(
        it,
    
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
     // lift function
    { FfiConverterTypeRoomPowerLevels.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Record result: the rust_buffer future family, with FfiConverterTypeRoomInfo.lift decoding
    // the completed buffer.
    @Throws(ClientException::class)
    override suspend fun roomInfo(): RoomInfo {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_room_info(
        it,
    
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
     // lift function
    { FfiConverterTypeRoomInfo.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Lowers the ComposerDraft record and awaits a void future. loadComposerDraft reads the value
    // back and clearComposerDraft drops it.
    @Throws(ClientException::class)
    override suspend fun saveComposerDraft(draft: ComposerDraft)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_save_composer_draft(
        it,
    
        FfiConverterTypeComposerDraft.lower(draft),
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
    
    
    // Lowers four arguments in the native parameter order: callId, RtcApplicationType, NotifyType
    // and Mentions. Each uses its own converter, and all are encoded before the future is created.
    @Throws(ClientException::class)
    override suspend fun sendCallNotification(callId: kotlin.String, application: RtcApplicationType, notifyType: NotifyType, mentions: Mentions)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_send_call_notification(
        it,
    
        FfiConverterString.lower(callId),FfiConverterTypeRtcApplicationType.lower(application),FfiConverterTypeNotifyType.lower(notifyType),FfiConverterTypeMentions.lower(mentions),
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
    
    
    // Argument-free void action. The future is created under the counter and then awaited outside
    // it.
    @Throws(ClientException::class)
    override suspend fun sendCallNotificationIfNeeded()
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_send_call_notification_if_needed(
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
    
    
    // tagOrder is optional and lowered with FfiConverterOptionalDouble, so null can be passed
    // alongside the required Boolean.
    @Throws(ClientException::class)
    override suspend fun setIsFavourite(isFavourite: kotlin.Boolean, tagOrder: kotlin.Double?)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_set_is_favourite(
        it,
    
        FfiConverterBoolean.lower(isFavourite),FfiConverterOptionalDouble.lower(tagOrder),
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
    
    
    // Same argument shape as setIsFavourite: a Boolean plus an optional Double tag order.
    @Throws(ClientException::class)
    override suspend fun setIsLowPriority(isLowPriority: kotlin.Boolean, tagOrder: kotlin.Double?)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_set_is_low_priority(
        it,
    
        FfiConverterBoolean.lower(isLowPriority),FfiConverterOptionalDouble.lower(tagOrder),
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
    
    
    // Lowers the new name with FfiConverterString and awaits a void future.
    @Throws(ClientException::class)
    override suspend fun setName(name: kotlin.String)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_set_name(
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
    
    
    // Same single-string void action as setName, with a different native function.
    @Throws(ClientException::class)
    override suspend fun setTopic(topic: kotlin.String)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_set_topic(
        it,
    
        FfiConverterString.lower(topic),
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
    
    
    // Boolean argument lowered with FfiConverterBoolean, then a void future mapped through
    // ClientException.ErrorHandler.
    @Throws(ClientException::class)
    override suspend fun setUnreadFlag(newValue: kotlin.Boolean)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_set_unread_flag(
        it,
    
        FfiConverterBoolean.lower(newValue),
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
    
    
    // The listener is lowered with FfiConverterTypeRoomInfoListener and passed to the native side
    // within a synchronous rustCall. The returned raw handle is lifted into a TaskHandle.
    public override fun subscribeToRoomInfoUpdates(listener: RoomInfoListener): TaskHandle =
    
    callWithPointer {
    // The native call happens inside the counted section; only the handle conversion in let runs
    // after the counter is released.
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_subscribe_to_room_info_updates(
        it,
        FfiConverterTypeRoomInfoListener.lower(listener),_status)
}
    }.let {
        // Wraps the raw value returned by the native call into the TaskHandle that the caller
        // receives.
        FfiConverterTypeTaskHandle.lift(it)
    }
    
    
    
    // Same subscription shape as subscribeToRoomInfoUpdates, but lowers a
    // TypingNotificationsListener with its own converter.
    public override fun subscribeToTypingNotifications(listener: TypingNotificationsListener): TaskHandle =
    
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_subscribe_to_typing_notifications(
        it,
        FfiConverterTypeTypingNotificationsListener.lower(listener),_status)
}
    }.let {
        // Converts the native return value into the TaskHandle for this subscription.
        FfiConverterTypeTaskHandle.lift(it)
    }
    
    
    
    // Enum-like result carried in a rust_buffer and decoded with FfiConverterTypeRoomMemberRole,
    // which comes from the imported uniffi.matrix_sdk package.
    @Throws(ClientException::class)
    override suspend fun suggestedRoleForUser(userId: kotlin.String): RoomMemberRole {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_suggested_role_for_user(
        it,
    
        FfiConverterString.lower(userId),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(future) },
     // lift function
    { FfiConverterTypeRoomMemberRole.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Pointer future lifted into a Timeline by FfiConverterTypeTimeline.
    @Throws(ClientException::class)
    override suspend fun timeline(): Timeline {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_timeline(
        it,
    
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
     // lift function
    { FfiConverterTypeTimeline.lift(it) },
     
    // Error FFI converter
    ClientException.ErrorHandler,
    )
    }
    
    
    // Uses FocusEventException.ErrorHandler instead of ClientException, so its failures arrive as
    // FocusEventException. numContextEvents is a UShort lowered with FfiConverterUShort, and
    // internalIdPrefix may be null.
    @Throws(FocusEventException::class)
    override suspend fun timelineFocusedOnEvent(eventId: kotlin.String, numContextEvents: kotlin.UShort, internalIdPrefix: kotlin.String?): Timeline {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_timeline_focused_on_event(
        it,
    
        FfiConverterString.lower(eventId),FfiConverterUShort.lower(numContextEvents),FfiConverterOptionalString.lower(internalIdPrefix),
    )
    },
     { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
     { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
     { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
     // lift function
    { FfiConverterTypeTimeline.lift(it) },
     
    // Error FFI converter
    FocusEventException.ErrorHandler,
    )
    }
    
    
    // Optional-string getter. It returns null when the native side reports no topic.
    public override fun topic(): kotlin.String? {
            return FfiConverterOptionalString.lift(
    callWithPointer {
    rustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_topic(
        it, _status)
}
    }
    )
    }
    
    
    // Boolean argument lowered with FfiConverterBoolean, then a void future awaited like the other
    // actions.
    @Throws(ClientException::class)
    override suspend fun typingNotice(isTyping: kotlin.Boolean)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_typing_notice(
        it,
    
        FfiConverterBoolean.lower(isTyping),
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
    
    
    // Same argument shape as banUser: a required userId and an optional reason.
    @Throws(ClientException::class)
    override suspend fun unbanUser(userId: kotlin.String, reason: kotlin.String?)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_unban_user(
        it,
    
        FfiConverterString.lower(userId),FfiConverterOptionalString.lower(reason),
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
    
    
    // Lowers the whole list with FfiConverterSequenceTypeUserPowerLevelUpdate, so all updates go
    // in one native call. An empty list is lowered the same way.
    @Throws(ClientException::class)
    override suspend fun updatePowerLevelsForUsers(updates: List<UserPowerLevelUpdate>)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_update_power_levels_for_users(
        it,
    
        FfiConverterSequenceTypeUserPowerLevelUpdate.lower(updates),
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
    
    
    // Lowers the MIME type, the raw bytes with FfiConverterByteArray, and an optional ImageInfo
    // that may be null, all before the void future is created.
    @Throws(ClientException::class)
    override suspend fun uploadAvatar(mimeType: kotlin.String, data: kotlin.ByteArray, mediaInfo: ImageInfo?)
        {
            return uniffiRustCallAsync(
    callWithPointer {
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_room_upload_avatar(
        it,
    
        FfiConverterString.lower(mimeType),FfiConverterByteArray.lower(data),FfiConverterOptionalTypeImageInfo.lower(mediaInfo),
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
    
    
    
    
    
    

    /**
     * Frees the connected Rust object, if any, when run by the cleaner.
     */
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Runs when cleanable.clean() is called from destroy or callWithPointer. It frees only the
         * pointer captured at construction.
         */
        override fun run() {
            // A null pointer, from the NoPointer constructor, makes this a no-op, so no native
            // free is attempted.
            pointer?.let { ptr ->
                rustCall { status ->
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_room(ptr, status)
                }
            }
        }
    }

            
    // Empty companion object. It gives the class a named place for companion-level additions
    // without changing the instance API.
    companion object
    

}
