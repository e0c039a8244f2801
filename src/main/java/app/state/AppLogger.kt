package app.state

import android.util.Log

/**
 * Logging and view helpers of the app copy (the counterpart of the valrelin Extensions).
 */
object AppLogger {

    fun log(source: Any, message: String, TAG: String = source.javaClass.simpleName) {
        Log.v(TAG, message)
    }
}
