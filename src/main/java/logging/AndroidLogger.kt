/*
 * Forwards the SDK Logger calls to android.util.Log, keeping the caller's tag for debug and error
 * lines.
 */
package logging

import android.content.Context
import android.util.Log
import io.gallero.sdk.util.log.Logger

/** Logs to logcat. */
class AndroidLogger(context: Context) : Logger {
    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    /**
     * Exceptions go out at error level under the fixed tag GalleroSDK, together with their stack
     * trace.
     */
    override fun logException(e: Throwable) {
        Log.e("GalleroSDK", e.message, e)
    }
}
