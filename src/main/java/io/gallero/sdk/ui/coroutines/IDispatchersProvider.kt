package io.gallero.sdk.ui.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Supplies the coroutine contexts used for main-thread, background and IO work.
 */
interface IDispatchersProvider {
    /**
     * Typed as CoroutineContext so callers can pass each value to withContext or launch.
     */
    val main: CoroutineContext
    val background: CoroutineContext
    val io: CoroutineContext
}
