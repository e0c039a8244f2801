/*
 * Releases a native future of the rust_buffer kind by its handle, wrapped as a callable Function1
 * object.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.functions.Function1

/**
 * The callback free for async functions
 *
 */
@Suppress("VARIABLE_IN_SINGLETON_WITHOUT_THREAD_LOCAL")
internal object AvatarUrlFree: Function1<Long, Unit> {
    /**
     * Uses the rust_buffer free binding, which matches the kind that AvatarUrlComplete completes.
     */
    override operator fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle)
}
