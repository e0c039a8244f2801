/*
 * Frees the native void Rust future identified by handle and returns nothing.
 */
package org.gallarel.rustcomponents.sdk

private object TimelineSendLocation5: (Long) -> Unit {
  override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle)
}
