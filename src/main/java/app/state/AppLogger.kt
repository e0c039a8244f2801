package app.state

import android.util.Log
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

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

    /** Puts text on the clipboard and says so in a toast. */
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(ch.klara.epost.R.string.copied), text))
        Toast.makeText(context, ch.klara.epost.R.string.copied, Toast.LENGTH_SHORT).show()
    }
}
