/*
 * Wraps a handle to a native timeline item and exposes read-only queries about it, each of which
 * crosses into the native library through UniffiLib. Every query runs inside callWithPointer,
 * which raises a shared atomic call counter so the handle cannot be freed mid-call. It then passes
 * the pointer from uniffiClonePointer to the native function together with a fresh status record,
 * and checks that status. Only after the counter is released does an FfiConverter lift the raw
 * result into a Kotlin value. The counter starts at 1 for the owner; destroy or close drops that
 * reference, and whichever decrement reaches zero runs the registered cleaner, which frees the
 * native object.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk_ui.EventItemOrigin

/**
 * Because it is AutoCloseable, a use block ends in close and so in destroy; every interface query
 * below goes through callWithPointer.
 */
open class EventTimelineItem : Disposable, AutoCloseable, EventTimelineItemInterface
{

    // Repeated destroy or close calls never decrement twice, because wasDestroyed flips only once.
    // If a call is still in flight the counter stays above zero, and that call's finally block
    // runs the cleaner instead. Example: the counter is 2 during a call, destroy makes it 1, and
    // the call's finally makes it 0 and frees the object.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement corresponds to the initial count of 1 set when the Object was created.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // The lock only serialises concurrent close calls; the atomic flag already makes destroy act
    // once.
    override fun close() {
        synchronized(this) { destroy() }
    }

    // The loop refuses to revive a counter that has already reached zero and refuses to pass
    // Long.MAX_VALUE, throwing IllegalStateException in either case. compareAndSet retries if
    // another thread changed the count between get and set. The finally decrement runs even when
    // the block throws, so a failed call cannot keep the object alive.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Increment the call counter to keep the object alive, retrying on concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives the pointer returned by uniffiClonePointer, not the stored field;
            // on an instance built from NoPointer this fails there with a NullPointerException.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement matches the increment executed in the loop above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // A separate nested class keeps the cleanable's action from capturing `this`.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * When the stored pointer is null, as for a NoPointer instance, this does nothing.
         * Otherwise the native free call's status is checked like any other native call.
         */
        override fun run() {
            pointer?.let { ptr ->
                val handler = UniffiNullRustCallStatusErrorHandler
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_eventtimelineitem(ptr, status)
                uniffiCheckCallStatus(handler, status)
            }
        }
    }

    companion object Companion

    // Set by the first destroy, so the owner's initial reference is released exactly one time.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the owner's reference, and each in-flight callWithPointer adds one. Once it
    // reaches 0 the native object has been released to the cleaner and no new call may start.
    private val callCounter: AtomicLong = AtomicLong(1)

    // Null only for instances created through the NoPointer constructor.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    constructor(pointer: Pointer) {
        pointer.let {
            this.pointer = it
            // The action holds the pointer rather than the wrapper, so registering it does not
            // keep the wrapper reachable. The same cleanable is what destroy and callWithPointer
            // trigger explicitly when the count reaches zero.
            this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
        }
    }
    
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // At this point pointer names the property just set to null, so the registered action has
        // nothing to free.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }
    
 

    // Each query below has the same shape: a native call with the cloned pointer and a fresh
    // status, a status check, and the raw value returned from the block. The lift then happens in
    // let, after callWithPointer has already released its count.
    override fun `canBeRepliedTo`(): Boolean =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_can_be_replied_to(
        it
        ,
        _status
        )
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    

    override fun `content`(): TimelineItemContent =
        
    
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_content(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterTypeTimelineItemContent.lift(it)
        }
    
    

    override fun `debugInfo`(): EventTimelineItemDebugInfo =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_debug_info(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterTypeEventTimelineItemDebugInfo.lift(it)
        }
    
    

    override fun `eventId`(): String? =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_event_id(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterOptionalString.lift(it)
        }
    
    

    // strict is lowered to its native boolean form and passed between the pointer and the status;
    // the optional converter returns null when the native result carries no value.
    override fun `getShield`(`strict`: kotlin.Boolean): ShieldState? =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_get_shield(
        it
        , FfiConverterBoolean.lower(`strict`),
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterOptionalTypeShieldState.lift(it)
        }
    
    

    override fun `isEditable`(): Boolean =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_is_editable(
        it
        ,
        _status
        )
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    

    override fun `isLocal`(): Boolean =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_is_local(
        it
        ,
        _status
        )
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    

    override fun `isOwn`(): Boolean =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_is_own(
        it
        ,
        _status
        )
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    

    override fun `isRemote`(): Boolean =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_is_remote(
        it
        ,
        _status
        )
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterBoolean.lift(it)
        }
    
    

    override fun `localSendState`(): EventSendState? =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_local_send_state(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterOptionalTypeEventSendState.lift(it)
        }
    
    

    override fun `origin`(): EventItemOrigin? =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_origin(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterOptionalTypeEventItemOrigin.lift(it)
        }
    
    

    override fun `reactions`(): List<Reaction> =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_reactions(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterSequenceTypeReaction.lift(it)
        }
    
    

    override fun `readReceipts`(): Map<String, Receipt> =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_read_receipts(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterMapStringTypeReceipt.lift(it)
        }
    
    

    override fun `sender`(): String =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_sender(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterString.lift(it)
        }
    
    

    override fun `senderProfile`(): ProfileDetails =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_sender_profile(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterTypeProfileDetails.lift(it)
        }
    
    

    override fun `timestamp`(): ULong =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_timestamp(
        it
        ,
        _status
        )
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterULong.lift(it)
        }
    
    

    override fun `transactionId`(): String? =
        callWithPointer {
    val handler = UniffiNullRustCallStatusErrorHandler
    val _status = UniffiRustCallStatus()
    val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_transaction_id(
        it
        ,
        _status)
    uniffiCheckCallStatus(handler, _status)
    result
        }.let {
            FfiConverterOptionalString.lift(it)
        }
    
    

    // Asks the native side to clone the stored handle and returns the new pointer. The !! throws
    // NullPointerException when pointer is null, which is the case for instances built from
    // NoPointer.
    fun uniffiClonePointer(): Pointer {
        val handler = UniffiNullRustCallStatusErrorHandler
        val status = UniffiRustCallStatus()
        val result = UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_eventtimelineitem(pointer!!, status)
        uniffiCheckCallStatus(handler, status)
        return result
    }

    
}
