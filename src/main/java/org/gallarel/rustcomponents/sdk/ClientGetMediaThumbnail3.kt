/*
 * Polls the Rust future behind handle, which yields a buffer; the native side calls callback with
 * callbackData when the future can make progress.
 */
package org.gallarel.rustcomponents.sdk

internal object ClientGetMediaThumbnail3: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(`handle`, `callback`, `callbackData`)
}
