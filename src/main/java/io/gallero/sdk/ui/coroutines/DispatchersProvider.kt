/*
 * Binds each required context to a standard kotlinx.coroutines dispatcher.
 */
package io.gallero.sdk.ui.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

internal class DispatchersProvider : IDispatchersProvider {

    override val main: CoroutineContext = Dispatchers.Main

    /**
     * Default suits CPU-bound work; blocking calls belong on io.
     */
    override val background: CoroutineContext = Dispatchers.Default

    override val io: CoroutineContext = Dispatchers.IO
}
