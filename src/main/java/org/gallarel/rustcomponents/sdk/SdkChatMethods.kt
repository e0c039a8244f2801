/*
 * Every function here follows one pattern. callWithPointer supplies the receiver's native pointer
 * as it, uniffiRustCall runs the native function with a call-status argument s, and a matching
 * FfiConverter lifts the result into a Kotlin type; arguments such as a URL or chunkSize are
 * lowered on the way in. TimelineListener works the other way: native code calls a JNA vtable,
 * which finds the Kotlin listener by its handle and reports any exception through the call status.
 */
package org.gallarel.rustcomponents.sdk

// Members of the SDK objects that the chat client layer calls (timeline items, their content,
// members, media sources) and the free functions that build message content and media sources.

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

fun TimelineItem.uniqueId(): String = FfiConverterString.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timelineitem_unique_id(it, s) } },
)

fun TimelineItem.asEvent(): EventTimelineItem? = FfiConverterOptionalTypeEventTimelineItem.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timelineitem_as_event(it, s) } },
)

fun TimelineItem.asVirtual(): VirtualTimelineItem? = FfiConverterOptionalTypeVirtualTimelineItem.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timelineitem_as_virtual(it, s) } },
)

/**
 * kind is never null, while asMessage below can return null, so test its result before use.
 */
fun TimelineItemContent.kind(): TimelineItemContentKind = FfiConverterTypeTimelineItemContentKind.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timelineitemcontent_kind(it, s) } },
)

fun TimelineItemContent.asMessage(): Message? = FfiConverterOptionalTypeMessage.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_timelineitemcontent_as_message(it, s) } },
)

fun MediaSource.url(): String = FfiConverterString.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_mediasource_url(it, s) } },
)

@Throws(ClientException::class)
fun mediaSourceFromUrl(url: String): MediaSource = FfiConverterTypeMediaSource.lift(
    uniffiRustCallWithError(ClientException) { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_func_media_source_from_url(FfiConverterString.lower(url), s) },
)

/**
 * This uses uniffiRustCall, not the error variant, so it declares no ClientException. The markdown
 * text is lowered into a buffer for the call.
 */
fun messageEventContentFromMarkdown(md: String): RoomMessageEventContentWithoutRelation = FfiConverterTypeRoomMessageEventContentWithoutRelation.lift(
    uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_func_message_event_content_from_markdown(FfiConverterString.lower(md), s) },
)

fun RoomMember.userId(): String = FfiConverterString.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommember_user_id(it, s) } },
)

fun RoomMember.displayName(): String? = FfiConverterOptionalString.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommember_display_name(it, s) } },
)

fun RoomMember.avatarUrl(): String? = FfiConverterOptionalString.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommember_avatar_url(it, s) } },
)

fun RoomMember.membership(): MembershipState = FfiConverterTypeMembershipState.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommember_membership(it, s) } },
)

fun RoomMember.powerLevel(): Long = FfiConverterLong.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommember_power_level(it, s) } },
)

fun RoomMembersIterator.len(): UInt = FfiConverterUInt.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_len(it, s) } },
)

/**
 * chunkSize is lowered as an unsigned 32-bit value. The result is an optional list, so null and an
 * empty list are different answers.
 */
fun RoomMembersIterator.nextChunk(chunkSize: UInt): List<RoomMember>? = FfiConverterOptionalSequenceTypeRoomMember.lift(
    callWithPointer { uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_next_chunk(it, FfiConverterUInt.lower(chunkSize), s) } },
)

fun TaskHandle.cancel() = callWithPointer {
    uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_taskhandle_cancel(it, s) }
}

/**
 * join suspends. callWithPointer is used only to start the native future. The three lambdas after
 * it are the poll, complete and free steps that uniffiRustCallAsync drives for a future with no
 * value, and { Unit } gives the Kotlin result.
 */
@Throws(ClientException::class)
suspend fun SendAttachmentJoinHandle.join() = uniffiRustCallAsync(
    callWithPointer { UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_sendattachmentjoinhandle_join(it) },
    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(future) },
    { Unit },
    ClientException.ErrorHandler,
)

/** Told the whole list of a timeline's items each time it changes. */
interface TimelineListener {
    fun onUpdate(items: List<TimelineItem>)

    companion object
}

/**
 * This is the JNA signature native code uses for onUpdate: the listener handle, the items buffer
 * by value, a return slot this callback never writes, and the status to fill on failure.
 */
internal interface UniffiCallbackInterfaceTimelineListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, items: uniffi.matrix_sdk.RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * Field order must match the native table, onUpdate first and uniffiFree second; swapping them
 * would make native code call the wrong function.
 */
@Structure.FieldOrder("onUpdate", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceTimelineListener(
    @JvmField internal var onUpdate: UniffiCallbackInterfaceTimelineListenerMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal class UniffiByValue(
        onUpdate: UniffiCallbackInterfaceTimelineListenerMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceTimelineListener(onUpdate, uniffiFree), Structure.ByValue
}

// The native side calls back through this table; it is handed over once, when the first listener
// is lowered.
internal object uniffiCallbackInterfaceTimelineListener {
    internal object onUpdate : UniffiCallbackInterfaceTimelineListenerMethod0 {
        override fun callback(uniffiHandle: Long, items: uniffi.matrix_sdk.RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            val listener = FfiConverterTypeTimelineListener.handleMap.get(uniffiHandle)
            try {
                // Lifting happens inside the try, so a failure to decode the items is reported the
                // same way as an exception from the listener.
                listener.onUpdate(FfiConverterSequenceTypeTimelineItem.lift(items))
            } catch (e: Exception) {
                // Setting code 2 and an error buffer holding e.toString() hands the failure back
                // to native code instead of letting the exception escape through JNA.
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeTimelineListener.handleMap.remove(handle)
        }
    }

    /**
     * The table is held in a field of this object so its callback objects stay referenced while
     * native code keeps the table.
     */
    internal val vtable = UniffiVTableCallbackInterfaceTimelineListener.UniffiByValue(onUpdate, uniffiFree)

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still make the init call
     * only once.
     */
    internal val registered by lazy {
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_init_callback_vtable_timelinelistener(vtable)
    }
}
