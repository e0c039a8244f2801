/*
 * Hands a future handle to the native i8 free function and returns nothing.
 */
package org.gallarel.rustcomponents.sdk

object NotificationSettingsIsInviteForMeEnabledFree: (Long) -> Unit {
     override fun invoke(handle: Long) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_i8(handle) }
}
