/*
 * Hands a future handle to the native i8 free function, returning nothing.
 */
package org.gallarel.rustcomponents.sdk

object NotificationSettingsIsCallEnabledFree: (Long) -> Unit {
     override fun invoke(handle: Long) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(handle) }
}
