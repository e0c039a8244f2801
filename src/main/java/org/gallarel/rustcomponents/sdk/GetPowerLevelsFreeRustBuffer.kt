/*
 * Releases a buffer-returning native future by passing its handle to the matching free function.
 */
package org.gallarel.rustcomponents.sdk

internal object GetPowerLevelsFreeRustBuffer: (Long) -> Unit { override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle) }
