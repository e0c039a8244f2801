package app.security

import coroutine.b1_2
import coroutine.h0_2
import coroutine.l0_2
import coroutine.m0_2

class AutoScroller(
    private val runnable: Runnable,
    private val scrollDelay: Long,
    private val coroutineDispatcher: h0_2 = b1_2.c(),
) {
    private val coroutineScope: l0_2 = m0_2.a(b1_2.b())
    /**
     * Starts at construction time in wall-clock milliseconds.
     */
    private var lastScrollTime: Long = System.currentTimeMillis()
}
