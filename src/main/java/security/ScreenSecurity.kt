package security

import android.view.Window
import android.view.WindowManager

/** Keeps the content of sign-in windows out of screenshots and the recent-apps preview. */
object ScreenSecurity {

    fun setScreenshotPolicy(window: Window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }
}
