/*
 * Takes the result of a finished pointer future as a JNA Pointer, and writes any failure into the
 * call status.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object ClientGetMediaFile4: Function2<Long, UniffiRustCallStatus, Pointer> {
    override fun invoke(`handle`: Long, `continuation`: UniffiRustCallStatus): Pointer = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(`handle`, `continuation`)
}
