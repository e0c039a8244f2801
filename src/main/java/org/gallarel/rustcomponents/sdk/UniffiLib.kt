/*
 * Declares the native entry points of matrix_sdk_ffi for JNA and loads the library behind them
 * once, lazily, on first use. Most synchronous calls return their value directly and report errors
 * through a UniffiRustCallStatus argument. Asynchronous calls instead return a Long future handle,
 * which is then driven through poll, complete and free entries, in that order. Object references
 * are managed in pairs: clone_* takes another reference and free_* drops one. The Callback
 * interfaces at the end give the function shapes native code uses to call back into Kotlin, and
 * uniffiLoadLibrary decides whether calls reach the native library or a JVM InvocationHandler.
 */
package org.gallarel.rustcomponents.sdk

// The native library matrix_sdk_ffi as JNA sees it: one function per exported symbol. Objects
// travel as pointers, records and strings as RustBuffers, callback objects as handles.

import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import uniffi.matrix_sdk.RustBuffer

/**
 * Extending JNA's Library marker lets Native.load build a proxy for this interface, so each Kotlin
 * method name must match an exported symbol exactly. A renamed or misspelled method fails with
 * UnsatisfiedLinkError at its first call, not at load time. Parameter types follow JNA's fixed
 * mapping: Byte is a C int8, Short an int16, Int an int32, Long always an int64 whatever the
 * platform's C long is, and Pointer a raw address.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * by lazy runs uniffiLoadLibrary on the first read of INSTANCE and keeps the result, in
         * Kotlin's default synchronized mode, so concurrent first readers wait for a single load.
         * If loading throws, nothing is cached and the next read tries again, reading the override
         * property afresh. Once a load succeeds, later changes to that property have no effect.
         */
        internal val INSTANCE: UniffiLib by lazy { uniffiLoadLibrary() }
        /**
         * Initialized eagerly when the companion object is first touched, so reading INSTANCE also
         * creates CLEANER, while reading CLEANER alone does not load the native library.
         */
        internal val CLEANER = UniffiCleaner.create()
    }

    /**
     * The four rust_future_complete_* variants differ only in how the result comes back: Byte for
     * i8 results, Pointer for objects, RustBuffer.ByValue for serialized values and nothing for
     * unit. The variant must match the result type of the future behind the handle. Under UniFFI's
     * future protocol, complete is called once, after polling has reported the future ready. When
     * uniffi_out_err reports an error, the returned value is not to be used.
     */
    fun ffi_matrix_sdk_ffi_rust_future_complete_i8(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    /**
     * A Pointer returned here is a new object reference that the caller owns and must eventually
     * release with the free_* entry of that object's type.
     */
    fun ffi_matrix_sdk_ffi_rust_future_complete_pointer(handle: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * The void variant still takes uniffi_out_err, because that status is the only way an error
     * from a unit-returning future reaches Kotlin.
     */
    fun ffi_matrix_sdk_ffi_rust_future_complete_void(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * free releases the future behind the handle and is due exactly once per handle: after
     * complete, or instead of it when the caller abandons the future. The handle must not be
     * polled or completed afterwards. These entries take no status argument, so nothing about a
     * failure comes back from them.
     */
    fun ffi_matrix_sdk_ffi_rust_future_free_i8(handle: Long)
    fun ffi_matrix_sdk_ffi_rust_future_free_pointer(handle: Long)
    fun ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle: Long)
    fun ffi_matrix_sdk_ffi_rust_future_free_void(handle: Long)
    /**
     * poll asks Rust to advance the future. When it can make progress, Rust invokes callback and
     * hands p2 back unchanged, so the caller can tell which wait the wake-up belongs to. The
     * callback object must stay strongly reachable until it has been called, because JNA frees the
     * native stub of a Callback that has been garbage collected.
     */
    fun ffi_matrix_sdk_ffi_rust_future_poll_i8(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun ffi_matrix_sdk_ffi_rust_future_poll_pointer(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun ffi_matrix_sdk_ffi_rust_future_poll_void(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    /**
     * Allocates a Rust-owned buffer of p0 bytes. The caller fills it and then either passes it
     * into a call that takes a RustBuffer.ByValue, which under UniFFI's convention takes
     * ownership, or releases it with rustbuffer_free.
     */
    fun ffi_matrix_sdk_rustbuffer_alloc(p0: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Every RustBuffer.ByValue that native code returns is the caller's to free exactly once,
     * after its bytes have been read. A buffer already handed back into another call belongs to
     * Rust and must not be freed again here.
     */
    fun ffi_matrix_sdk_rustbuffer_free(p0: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Each clone_* takes an object pointer and returns another pointer to the same Rust object,
     * carrying one more reference. Under UniFFI's convention, a method consumes the reference
     * passed to it as p0. A caller that wants to keep using its own pointer therefore passes a
     * clone and keeps the original.
     */
    fun uniffi_matrix_sdk_ffi_fn_clone_client(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_clientbuilder(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_encryption(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_eventtimelineitem(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_mediafilehandle(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_mediasource(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_notificationclient(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_notificationsettings(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_qrcodedata(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_room(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_roomdirectorysearch(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_roomlistdynamicentriescontroller(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_roomlistitem(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_roommembersiterator(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_roommessageeventcontentwithoutrelation(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_roompowerlevels(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_roompreview(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_sendattachmentjoinhandle(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_sendhandle(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_sessionverificationcontroller(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_ssohandler(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_syncservice(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_syncservicebuilder(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_taskhandle(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_timeline(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_timelineevent(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_timelineeventtypefilter(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_timelineitem(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_timelineitemcontent(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_widgetdriver(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * The complete_timeline_* entries, together with the poll_timeline_* and free_timeline_*
     * entries further down, form a separate set for each of the 22 Long-returning timeline
     * methods, instead of sharing the rust_future_* set. The return type here fixes the result
     * kind. For example, timeline_edit completes as Byte, timeline_send as Pointer and
     * load_reply_details as RustBuffer.ByValue, while create_poll returns nothing. A handle from
     * method_timeline_X belongs with poll_timeline_X, complete_timeline_X and free_timeline_X for
     * the same X.
     */
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_add_listener(handle: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_create_poll(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_edit(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_edit_poll(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_fetch_details_for_event(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_fetch_members(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_focused_paginate_forwards(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_get_event_timeline_item_by_event_id(handle: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_get_event_timeline_item_by_transaction_id(handle: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_load_reply_details(handle: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_mark_as_read(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_paginate_backwards(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_pin_event(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_redact_event(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_send(handle: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_send_location(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_send_poll_response(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_send_read_receipt(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_send_reply(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_subscribe_to_back_pagination_status(handle: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_toggle_reaction(handle: Long, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_complete_timeline_unpin_event(handle: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    /**
     * The only constructor entry in this interface. It takes no input besides the status and
     * returns a new builder object pointer, which the clientbuilder_* calls below then receive as
     * p0.
     */
    fun uniffi_matrix_sdk_ffi_fn_constructor_clientbuilder_new(uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Each free_* drops one reference to the object behind p0; the Rust object is released when
     * its last reference is dropped. Every pointer obtained from a constructor, a clone or a
     * method result must be freed once and not used afterwards.
     */
    fun uniffi_matrix_sdk_ffi_fn_free_client(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_clientbuilder(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_encryption(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_eventtimelineitem(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_mediafilehandle(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_mediasource(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_notificationclient(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_notificationsettings(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_qrcodedata(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_room(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_roomdirectorysearch(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_roomlistdynamicentriescontroller(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_roomlistitem(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_roommembersiterator(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_roommessageeventcontentwithoutrelation(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_roompowerlevels(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_roompreview(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_sendattachmentjoinhandle(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_sendhandle(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_sessionverificationcontroller(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_ssohandler(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_syncservice(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_syncservicebuilder(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_taskhandle(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Releases the per-method future of timeline add_listener. Like every free_timeline_* entry,
     * it takes only the handle and is due once per handle returned by the matching
     * method_timeline_* call.
     */
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_add_listener(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_create_poll(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_edit(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_edit_poll(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_fetch_details_for_event(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_fetch_members(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_focused_paginate_forwards(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_get_event_timeline_item_by_event_id(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_get_event_timeline_item_by_transaction_id(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_load_reply_details(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_mark_as_read(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_paginate_backwards(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_pin_event(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_redact_event(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_send(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_send_location(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_send_poll_response(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_send_read_receipt(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_send_reply(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_subscribe_to_back_pagination_status(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_toggle_reaction(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timeline_unpin_event(handle: Long)
    fun uniffi_matrix_sdk_ffi_fn_free_timelineevent(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_timelineeventtypefilter(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_timelineitem(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_timelineitemcontent(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_free_widgetdriver(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Methods with a Pointer receiver, a Long result and no status argument are asynchronous. The
     * Long is a future handle, and errors arrive only at the complete step. No client method has
     * per-method poll or complete entries in this interface, so its handles are driven through the
     * rust_future_* functions of the matching result type.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_abort_oidc_login(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_account_data(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_account_url(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_avatar_url(p0: Pointer): Long
    /**
     * Client queries that take uniffi_out_err run synchronously on the calling thread. The
     * RustBuffer.ByValue they return holds the serialized answer and belongs to the caller.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_cached_avatar_url(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_create_room(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_delete_pusher(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_device_id(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_display_name(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_enable_all_send_queues(p0: Pointer, p1: Byte): Long
    /**
     * Returns an object pointer synchronously instead of a future handle. The caller owns that
     * reference and releases it with the free_* entry of the object's type.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_encryption(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_dm_room(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Takes a second object pointer, p1, besides the receiver. Under UniFFI's convention, that
     * reference is handed over with the call just as p0 is.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_media_content(p0: Pointer, p1: Pointer): Long
    /**
     * JNA passes arguments purely by position. Here, after the receiver and the object in p1, two
     * RustBuffers, a Byte and another RustBuffer must appear in exactly this order. Reordering the
     * Kotlin parameters would not be caught at load time; it would only mismatch the native
     * signature at run time.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_media_file(p0: Pointer, p1: Pointer, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, p4: Byte, p5: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_media_thumbnail(p0: Pointer, p1: Pointer, p2: Long, p3: Long): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_notification_settings(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_profile(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_recently_visited_rooms(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_room_preview_from_room_alias(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_room_preview_from_room_id(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_session_verification_controller(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_url(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_homeserver(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_homeserver_login_details(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_ignore_user(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_ignored_users(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_join_room_by_id(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_join_room_by_id_or_alias(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_login(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, p4: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_login_jwt(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_login_with_oidc_callback(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_logout(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_notification_client(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_remove_avatar(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_reset_server_capabilities(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_resolve_room_alias(p0: Pointer, p1: RustBuffer.ByValue): Long
    /**
     * Restoring a session is asynchronous like login: the serialized input in p1 is consumed by
     * the call, and success or failure is known only once the returned handle completes.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_restore_session(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_room_directory_search(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_client_rooms(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_search_users(p0: Pointer, p1: RustBuffer.ByValue, p2: Long): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_session(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_set_account_data(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    /**
     * Synchronous even though it takes a RustBuffer argument. Both the input in p1 and the result
     * travel as buffers, and the caller frees the returned one.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_set_delegate(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_set_display_name(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_set_pusher(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, p4: RustBuffer.ByValue, p5: RustBuffer.ByValue, p6: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_start_sso_login(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    /**
     * subscribe_* calls take a Long handle in p1 and return an object Pointer immediately. The
     * caller owns that returned object. The Kotlin object behind the handle has to stay registered
     * for as long as native code may still call it.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_subscribe_to_ignored_users(p0: Pointer, p1: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_client_subscribe_to_send_queue_status(p0: Pointer, p1: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_client_sync_service(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_client_track_recently_visited_room(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_unignore_user(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_upload_avatar(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_upload_media(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_url_for_oidc_login(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_user_id(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_user_id_server_name(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Each clientbuilder_* setter takes the builder pointer in p0 and returns a builder Pointer.
     * Calls are chained by continuing with the returned pointer, so the result of one setter is
     * what the next setter, or build, receives.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_add_root_certificates(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_auto_enable_backups(p0: Pointer, p1: Byte, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_auto_enable_cross_signing(p0: Pointer, p1: Byte, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_backup_download_strategy(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Of the clientbuilder_* entries, only build and build_with_qr_code return future handles;
     * every other one answers synchronously with a builder Pointer. Their handles go through the
     * rust_future_* functions, and any build error shows up only at the complete step.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_build(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_build_with_qr_code(p0: Pointer, p1: Pointer, p2: RustBuffer.ByValue, p3: Long): Long
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_disable_automatic_token_refresh(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_disable_built_in_root_certificates(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_disable_ssl_verification(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_enable_cross_process_refresh_lock(p0: Pointer, p1: RustBuffer.ByValue, p2: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_homeserver_url(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_passphrase(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_proxy(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_requires_sliding_sync(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_server_name(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_server_name_or_homeserver_url(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_session_path(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_set_session_delegate(p0: Pointer, p1: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_simplified_sliding_sync(p0: Pointer, p1: Byte, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_sliding_sync_proxy(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_user_agent(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_username(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Encryption methods without a status argument, like this one, return future handles. Those
     * with one, such as backup_state or recovery_state, answer immediately with a
     * RustBuffer.ByValue.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_backup_exists_on_server(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_backup_state(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * The three *_listener entries of encryption follow the subscribe pattern: a Long handle goes
     * in p1, and an object Pointer owned by the caller comes back synchronously.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_backup_state_listener(p0: Pointer, p1: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_curve25519_key(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_disable_recovery(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_ed25519_key(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_enable_backups(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_enable_recovery(p0: Pointer, p1: Byte, p2: Long): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_is_last_device(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_recover(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_recover_and_reset(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_recovery_state(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_recovery_state_listener(p0: Pointer, p1: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_reset_recovery_key(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_verification_state(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_verification_state_listener(p0: Pointer, p1: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_wait_for_backup_upload_steady_state(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_wait_for_e2ee_initialization_tasks(p0: Pointer): Long
    /**
     * JNA returns the raw int8 here, not a Kotlin Boolean, so any conversion is up to the caller.
     * The same holds for every other Byte result in this interface.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_can_be_replied_to(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_content(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_debug_info(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_event_id(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_get_shield(p0: Pointer, p1: Byte, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_is_editable(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_is_local(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_is_own(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_is_remote(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_local_send_state(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_origin(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_reactions(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_read_receipts(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_sender(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_sender_profile(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * The timestamp comes back directly as a 64-bit Long rather than through a RustBuffer, so
     * there is no buffer to free.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_timestamp(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Long
    fun uniffi_matrix_sdk_ffi_fn_method_eventtimelineitem_transaction_id(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Member counts come back as plain Long values with nothing to free, unlike the RustBuffer
     * results of the neighbouring room queries.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_active_members_count(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_active_room_call_participants(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_alternative_aliases(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_apply_power_level_changes(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_avatar_url(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_ban_user(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_ban(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_invite(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_kick(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_pin_unpin(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_redact_other(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_redact_own(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_send_message(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_send_state(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_trigger_room_notification(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_canonical_alias(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_clear_composer_draft(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_discard_room_key(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_display_name(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_edit(p0: Pointer, p1: RustBuffer.ByValue, p2: Pointer): Long
    /**
     * One of the few room calls that returns nothing. Success or failure is visible only through
     * uniffi_out_err, which the caller must check after the call.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_enable_send_queue(p0: Pointer, p1: Byte, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_method_room_get_power_levels(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_has_active_room_call(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_room_heroes(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_id(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_ignore_user(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_invite_user_by_id(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_invited_members_count(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_inviter(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_is_direct(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_room_is_encrypted(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_room_is_public(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_room_is_send_queue_enabled(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_room_is_space(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_room_is_tombstoned(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_room_join(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_joined_members_count(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_kick_user(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_leave(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_load_composer_draft(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_mark_as_read(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_matrix_to_event_permalink(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_matrix_to_permalink(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_member(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_member_avatar_url(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_member_display_name(p0: Pointer, p1: RustBuffer.ByValue): Long
    /**
     * members and members_no_sync are both asynchronous and return future handles; neither hands
     * back an iterator pointer directly.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_members(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_members_no_sync(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_membership(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_own_user_id(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_raw_name(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_redact(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_remove_avatar(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_report_content(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_reset_power_levels(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_room_info(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_save_composer_draft(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_send_call_notification(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, p4: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_send_call_notification_if_needed(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_set_is_favourite(p0: Pointer, p1: Byte, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_set_is_low_priority(p0: Pointer, p1: Byte, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_set_name(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_set_topic(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_set_unread_flag(p0: Pointer, p1: Byte): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_subscribe_to_room_info_updates(p0: Pointer, p1: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_room_subscribe_to_typing_notifications(p0: Pointer, p1: Long, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_room_suggested_role_for_user(p0: Pointer, p1: RustBuffer.ByValue): Long
    /**
     * Returns a future handle, not an object pointer, so the timeline becomes available only
     * through the complete step of the matching rust_future_* function.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_timeline(p0: Pointer): Long
    /**
     * p2 is a 16-bit Short, which JNA passes as int16, so callers must fit the value into Short's
     * range of -32768 to 32767. The same applies to p1 of focused_paginate_forwards and
     * paginate_backwards.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_timeline_focused_on_event(p0: Pointer, p1: RustBuffer.ByValue, p2: Short, p3: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_topic(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_room_typing_notice(p0: Pointer, p1: Byte): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_unban_user(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_update_power_levels_for_users(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_upload_avatar(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue): Long
    /**
     * Two Long values with different roles: p1 is the handle of a listener object, and the
     * returned Long is a future handle. That future is driven through poll_timeline_add_listener,
     * and complete_timeline_add_listener yields an object Pointer. Native code can call the
     * listener only after init_callback_vtable_timelinelistener has registered the callback table.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_add_listener(p0: Pointer, p1: Long): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_create_poll(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: Byte, p4: RustBuffer.ByValue): Long
    /**
     * Takes two object pointers after the receiver. Its future completes as a Byte through
     * complete_timeline_edit.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_edit(p0: Pointer, p1: Pointer, p2: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_edit_poll(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: Byte, p4: RustBuffer.ByValue, p5: Pointer): Long
    /**
     * end_poll answers synchronously with only a status, whereas create_poll and edit_poll return
     * future handles.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_end_poll(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_fetch_details_for_event(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_fetch_members(p0: Pointer): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_focused_paginate_forwards(p0: Pointer, p1: Short): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_get_event_timeline_item_by_event_id(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_get_event_timeline_item_by_transaction_id(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_load_reply_details(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_mark_as_read(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_paginate_backwards(p0: Pointer, p1: Short): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_pin_event(p0: Pointer, p1: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_redact_event(p0: Pointer, p1: Pointer, p2: RustBuffer.ByValue): Long
    /**
     * Synchronous and returns nothing, so uniffi_out_err is the only sign of whether the retry
     * request was accepted.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_retry_decryption(p0: Pointer, p1: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Takes an object pointer in p1. The resulting future completes through complete_timeline_send
     * with an object Pointer that the caller owns.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send(p0: Pointer, p1: Pointer): Long
    /**
     * send_audio, send_file, send_image, send_video and send_voice_message all answer
     * synchronously with an object Pointer and a status. The other sending calls return future
     * handles instead.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_audio(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, p4: RustBuffer.ByValue, p5: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_file(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_image(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, p4: RustBuffer.ByValue, p5: RustBuffer.ByValue, p6: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_location(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, p4: RustBuffer.ByValue, p5: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_poll_response(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_read_receipt(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    /**
     * Takes an object in p1 and a RustBuffer in p2. Its future completes with no value through
     * complete_timeline_send_reply, so errors show only in the status passed to that call.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_reply(p0: Pointer, p1: Pointer, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_video(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, p4: RustBuffer.ByValue, p5: RustBuffer.ByValue, p6: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_voice_message(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue, p3: RustBuffer.ByValue, p4: RustBuffer.ByValue, p5: RustBuffer.ByValue, p6: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_subscribe_to_back_pagination_status(p0: Pointer, p1: Long): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_toggle_reaction(p0: Pointer, p1: RustBuffer.ByValue, p2: RustBuffer.ByValue): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_unpin_event(p0: Pointer, p1: RustBuffer.ByValue): Long
    /**
     * The poll_timeline_* entries take the same arguments as rust_future_poll_*, with p2 handed
     * back to the callback, but each is bound to one timeline method. Polling a handle with the
     * entry of a different method mixes up futures.
     */
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_add_listener(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_create_poll(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_edit(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_edit_poll(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_fetch_details_for_event(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_fetch_members(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_focused_paginate_forwards(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_get_event_timeline_item_by_event_id(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_get_event_timeline_item_by_transaction_id(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_load_reply_details(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_mark_as_read(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_paginate_backwards(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_pin_event(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_redact_event(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_send(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_send_location(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_send_poll_response(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_send_read_receipt(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_send_reply(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_subscribe_to_back_pagination_status(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_toggle_reaction(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    fun uniffi_matrix_sdk_ffi_fn_poll_timeline_unpin_event(handle: Long, callback: UniffiRustFutureContinuationCallback, p2: Long)
    /**
     * These clone and free pairs for homeserverlogindetails and roommember follow the same rule as
     * the others: each free matches exactly one reference the caller holds.
     */
    fun uniffi_matrix_sdk_ffi_fn_clone_homeserverlogindetails(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_homeserverlogindetails(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    fun uniffi_matrix_sdk_ffi_fn_clone_roommember(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_roommember(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    /**
     * timelineitem and timelineitemcontent accessors answer synchronously. Each serializes its
     * result into a RustBuffer.ByValue that the caller decodes and then frees.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timelineitem_unique_id(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_timelineitem_as_event(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_timelineitem_as_virtual(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_timelineitemcontent_kind(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_timelineitemcontent_as_message(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_mediasource_url(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * func_* entries are free functions with no receiver. The only input is a RustBuffer that the
     * call consumes, and a new object Pointer comes back for the caller to own.
     */
    fun uniffi_matrix_sdk_ffi_fn_func_media_source_from_url(p0: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_func_message_event_content_from_markdown(p0: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_roommember_user_id(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_roommember_display_name(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_roommember_avatar_url(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_roommember_membership(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * power_level returns a plain Long, so unlike the other roommember accessors there is no
     * buffer to free.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_roommember_power_level(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Long
    /**
     * len returns a 32-bit Int, and next_chunk takes an Int p1, so both stay within Int's range.
     * Each chunk comes back as a RustBuffer.ByValue that the caller frees.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_len(p0: Pointer, uniffi_out_err: UniffiRustCallStatus): Int
    fun uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_next_chunk(p0: Pointer, p1: Int, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * cancel is synchronous and returns nothing, so failures appear only in uniffi_out_err.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_taskhandle_cancel(p0: Pointer, uniffi_out_err: UniffiRustCallStatus)
    /**
     * The only sendattachmentjoinhandle method in this interface, and it is asynchronous: the
     * returned future handle is driven through the rust_future_* functions.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_sendattachmentjoinhandle_join(p0: Pointer): Long
    /**
     * Registers the table of function pointers that native code uses to call TimelineListener
     * methods on the Kotlin side. It has to run before any listener handle reaches
     * timeline_add_listener. The structure passed in must stay reachable from Kotlin for as long
     * as native code may call through it. It is the only init_callback_vtable entry in this
     * interface.
     */
    fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_timelinelistener(p0: UniffiVTableCallbackInterfaceTimelineListener)

}

// The library name can be replaced through the system property
// uniffi.component.matrix_sdk_ffi.libraryOverride; a name that is a class on the classpath is taken
// as a JVM implementation of the library, answering each call by the function's name.
private fun uniffiLoadLibrary(): UniffiLib {
    // System.getProperty returns null when the property is unset, so the default name is used.
    // Because this runs inside the lazy initializer, the property is read only while no load has
    // yet succeeded.
    val name = System.getProperty("uniffi.component.matrix_sdk_ffi.libraryOverride") ?: "matrix_sdk_ffi"
    // Class.forName treats the name as a fully qualified class name. For a plain library name,
    // such as the default, it throws. runCatching turns any Throwable, including a failing static
    // initializer, into null, and loading then falls through to Native.load with the same name.
    val standIn = runCatching { Class.forName(name) }.getOrNull()
    if (standIn != null) {
        // The class needs an accessible no-argument constructor and must implement
        // InvocationHandler. Otherwise newInstance or the cast throws, and the exception
        // propagates out of the lazy initializer, leaving INSTANCE unset for the next read.
        val handler = standIn.getDeclaredConstructor().newInstance() as InvocationHandler
        // The proxy routes every UniffiLib method to handler.invoke, passing the Method, whose
        // name is the symbol name, and the arguments as objects. The handler must return a value
        // of the declared type; returning null for a primitive type such as Byte or Long makes the
        // proxy throw NullPointerException. Checked exceptions thrown by the handler reach callers
        // wrapped in UndeclaredThrowableException.
        return Proxy.newProxyInstance(UniffiLib::class.java.classLoader, arrayOf(UniffiLib::class.java), handler) as UniffiLib
    }
    // Native.load maps the name to the platform's file name, for example libmatrix_sdk_ffi.so on
    // Linux or matrix_sdk_ffi.dll on Windows. It searches JNA's library path and the system paths,
    // and throws UnsatisfiedLinkError if no file is found.
    return Native.load(name, UniffiLib::class.java)
}

/**
 * Each Callback interface has exactly one method, as JNA requires, so native code receives it as a
 * single function pointer. The listener shapes from here down share one signature: the Long handle
 * of the Kotlin object, the value as a RustBuffer.ByValue, an out-pointer for the result and a
 * status the Kotlin side fills in on failure. The Method0 suffix numbers the method within its
 * callback interface.
 */
internal interface UniffiCallbackInterfaceBackupStateListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceBackupSteadyStateListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceEnableRecoveryProgressListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceIgnoredUsersListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfacePaginationStatusListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceProgressWatcherMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceQrLoginProgressListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceRecoveryStateListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceRoomDirectorySearchEntriesListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceRoomInfoListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceRoomListEntriesListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceRoomListLoadingStateListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceRoomListServiceStateListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceRoomListServiceSyncIndicatorListenerMethod0 : Callback {
    fun callback(uniffiHandle: Long, value: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * This shape has no value argument, only the object handle, the out-pointer and the status, so its
 * one notification carries no data across the boundary.
 */
internal interface UniffiCallbackInterfaceNotificationSettingsDelegateMethod0 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * ClientDelegate has two methods, numbered 0 and 1, and native code calls each through its own
 * function pointer. Method0's isSoftLogout arrives as a raw Byte, not a Kotlin Boolean.
 */
internal interface UniffiCallbackInterfaceClientDelegateMethod0 : Callback {
    fun callback(uniffiHandle: Long, isSoftLogout: Byte, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceClientDelegateMethod1 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * Unlike the other shapes here, uniffiOutReturn is a RustBuffer structure rather than a raw
 * Pointer. JNA passes a Structure parameter by reference, so the Kotlin side answers by writing
 * its serialized result into that structure, and native code reads it after the call returns.
 */
internal interface UniffiCallbackInterfaceClientSessionDelegateMethod0 : Callback {
    fun callback(uniffiHandle: Long, userId: RustBuffer.ByValue, uniffiOutReturn: RustBuffer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * Method1 takes its session value as a RustBuffer.ByValue and returns nothing through a plain
 * Pointer, the same shape the listener callbacks use.
 */
internal interface UniffiCallbackInterfaceClientSessionDelegateMethod1 : Callback {
    fun callback(uniffiHandle: Long, session: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}
