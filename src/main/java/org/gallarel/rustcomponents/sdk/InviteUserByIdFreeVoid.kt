/*
 * Releases a void native future by passing its handle to the native free function.
 */
package org.gallarel.rustcomponents.sdk

internal object InviteUserByIdFreeVoid: (Long) -> Unit { override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle) }
