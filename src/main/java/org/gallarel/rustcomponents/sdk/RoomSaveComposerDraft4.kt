/*
 * Forwards a future handle and call status to UniffiLib's void complete call, returning Unit.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSaveComposerDraft4 : (Long, UniffiRustCallStatus) -> Unit {
  override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(
      handle,
      callStatus,
    )
}
