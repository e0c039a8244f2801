/*
 * Releases the native buffer future behind handle once its result has been taken out.
 */
package org.gallarel.rustcomponents.sdk

internal object ClientGetRoomPreviewFromRoomAlias5: Function1<Long, Unit> {
    override fun invoke(`handle`: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(`handle`)
}
