package app.dispatch

import cf.g_2
import coroutine.d1_2
import coroutine.j2_2
import coroutine.u0_2

/**
 * Base class for the dispatchers of this package; timeouts use the default implementation of [u0_2].
 */
sealed class HandlerDispatcher : j2_2(), u0_2 {
    /**
     * Only delegates to the default timeout implementation of [u0_2].
     */
    override fun z(timeMillis: Long, block: Runnable, context: g_2): d1_2 =
        super.z(timeMillis, block, context)
}
