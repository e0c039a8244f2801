/*
 * Sets up a window so that its content draws under a transparent status bar with dark icons.
 */
package ch.klara.epost_dev.utilities

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

object EpostUtilities {

        fun setStatusBar(w: Window) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // The light-status-bar flag gives dark icons, and layout-fullscreen lets the
                // content extend beneath the bar.
                w.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                w.statusBarColor = Color.TRANSPARENT
        }

}
