/*
 * Releases a void native future by its handle, wrapped as a callable Function1 object.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.functions.Function1

/**
 * The callback free for async functions
 *
 */
@Suppress("VARIABLE_IN_SINGLETON_WITHOUT_THREAD_LOCAL")
internal object DeletePusherFree: Function1<Long, Unit> {
    /**
     * The handle passes unchanged to the void free binding.
     */
    override operator fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle)
}
