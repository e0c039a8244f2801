/*
 * Frees a void-returning native future by passing its handle to the library.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomUpdatePowerLevelsForUsersFree : (Long) -> Unit {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle)
}
