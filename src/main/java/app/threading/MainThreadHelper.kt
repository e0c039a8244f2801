package app.threading

import android.os.Handler
import android.os.Looper

/**
 * Helper object to facilitate running tasks on the main UI thread.
 * 
 * In Android, UI operations must be performed on the main thread (also called UI thread).
 * This helper provides a handler that allows posting runnables to the main thread queue.
 */
object MainThreadHelper {
    // Handler associated with the main (UI) thread's message queue.
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Asserts that the current thread is the main thread.
     * Throws an IllegalStateException if called from a background thread.
     */
    @JvmStatic
    fun assertMainThread() {
        // Looper.myLooper() is null on a thread without a looper, so such threads fail this check
        // and throw too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be called from the main thread")
        }
    }
}
