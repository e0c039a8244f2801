/*
 * Completes a void native future by handle, with the outcome written into the passed call status.
 */
package org.gallarel.rustcomponents.sdk

internal object IgnoreUserCompleteVoid: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle, continuation)
}
