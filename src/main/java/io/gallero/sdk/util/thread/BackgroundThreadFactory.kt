/*
 * Builds daemon threads at a set priority, named with a prefix and a per-factory counter, so names
 * start at WORKER_THREAD_1 by default.
 */
package io.gallero.sdk.util.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class BackgroundThreadFactory @JvmOverloads constructor(
    private val threadPriority: Int = DEFAULT_THREAD_PRIORITY,
    private val threadNamePrefix: String = DEFAULT_THREAD_NAME_PREFIX
) : ThreadFactory {

    private val threadCounter = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable)
            .apply {
                priority = this@BackgroundThreadFactory.threadPriority
                // The counter belongs to this factory, so two factories sharing a prefix both
                // produce the same names.
                name = "$threadNamePrefix${threadCounter.incrementAndGet()}"
                isDaemon = true
            }
    }

    companion object {
        /**
         * One below Thread.NORM_PRIORITY, which is 5, giving 4.
         */
        const val DEFAULT_THREAD_PRIORITY = Thread.NORM_PRIORITY - 1
        const val DEFAULT_THREAD_NAME_PREFIX = "WORKER_THREAD_"
    }
}
