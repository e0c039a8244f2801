/*
 * Takes the result of a finished buffer future as a RustBuffer by value, and writes any failure
 * into the supplied call status.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

internal object ClientGetRoomPreviewFromRoomAlias4: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(`handle`: Long, `continuation`: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(`handle`, `continuation`)
}
