/*
 * Treats the keyboard's search or done action, or an Enter key-down event, as a submit: it hides
 * the soft keyboard, performs a click on the given view and consumes the event. The window token
 * comes from v, or from view when v is null. Every other action or key event returns false, so the
 * TextView's default handling runs.
 */
package app.security

import android.content.Context
import com.valrelin.utilities.utils.LibUtilities
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

class EditorDoneListener(
    private val context: Context,
    private val view: View,
) : OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow((v ?: view).windowToken, 0)
            view.performClick()
            return true
        }

        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow((v ?: view).windowToken, 0)
                view.performClick()
                return true
            }
        }
        return false
    }
}
