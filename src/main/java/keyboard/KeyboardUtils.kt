/*
 * Reads the decor view's root window insets; when none are attached yet, the answer is false
 * rather than an error.
 */
package keyboard

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The on-screen keyboard's state. */
object KeyboardUtils {
    fun isKeyboardOpen(activity: Activity): Boolean =
        ViewCompat.getRootWindowInsets(activity.window.decorView)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
