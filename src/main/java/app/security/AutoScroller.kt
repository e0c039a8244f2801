/*
 * Stores a runnable, a scroll delay and a dispatcher. At construction it creates a coroutine scope
 * on Dispatchers.IO and records the current time in milliseconds.
 */
package app.security

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AutoScroller(
    private val runnable: Runnable,
    private val scrollDelay: Long,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private var lastScrollTime: Long = System.currentTimeMillis()
}
