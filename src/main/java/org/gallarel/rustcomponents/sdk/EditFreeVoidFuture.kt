/*
 * Hands a future handle to the native void free function as a callable value.
 */
package org.gallarel.rustcomponents.sdk

internal object EditFreeVoidFuture: (Long) -> Unit { override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle) }
