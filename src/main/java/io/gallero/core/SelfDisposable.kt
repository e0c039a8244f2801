/*
 * Creates a native object through ctor only when runDisposing needs one. It frees the object
 * through dtor after timeoutMillis without use, on an explicit dispose, or on finalization.
 */
package io.gallero.core

import android.os.Handler
import android.os.Looper

abstract class SelfDisposable(
    val timeoutMillis: Long = DEFAULT_TIMEOUT_MS
) {

    /**
     * 0 means no native object exists.
     */
    var nativeHandle: Long = 0
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val disposeTask: Runnable by lazy { Runnable { dispose() } }

    @Synchronized
    fun dispose() {
        // The zero check means repeated dispose calls run dtor at most once per created handle.
        if (nativeHandle != 0L) {
            dtor(nativeHandle)
            nativeHandle = 0
        }
    }

    protected abstract fun ctor(): Long
    protected abstract fun dtor(nativeHandle: Long)

    protected open fun configureNative(nativeHandle: Long) = Unit

    protected fun finalize() = dispose()

    @Synchronized
    protected fun <T> runDisposing(recognizeFunc: (Long) -> T): T {
        // Cancelling the pending dispose restarts the timeout on every use.
        handler.removeCallbacks(disposeTask)
        if (nativeHandle == 0L) {
            nativeHandle = ctor()
            configureNative(nativeHandle)
        }
        val result = recognizeFunc(nativeHandle)
        // With the default 5,000 ms, calls at 0 s and 3 s keep the handle until about 8 s.
        handler.postDelayed(disposeTask, timeoutMillis)
        return result
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 5_000L
    }
}
