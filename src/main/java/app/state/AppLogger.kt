package app.state

import android.util.Log

/**
 * Logging and view helpers of the app copy (the counterpart of the valrelin Extensions).
 */
object AppLogger {

    fun log(source: Any, message: String, TAG: String = source.javaClass.simpleName) {
        Log.v(TAG, message)
    }

    fun logDebug(source: Any, message: String, subModuleName: String = source.javaClass.simpleName) {
        Log.d(subModuleName, message)
    }

    fun logInfo(source: Any, message: String, subModuleName: String = source.javaClass.simpleName) {
        Log.i(subModuleName, message)
    }

    fun logError(source: Any, message: String, error: Throwable? = null, subModuleName: String = source.javaClass.simpleName) {
        Log.e(subModuleName, message, error)
    }

    fun logException(source: Any, message: String, error: Throwable) = logError(source, message, error)
}
