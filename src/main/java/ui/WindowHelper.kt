package ui

import android.view.Window
import androidx.core.view.WindowCompat

/** Window set-up shared by the full-screen screens. */
object WindowHelper {
    /** Draws the content behind the system bars (edge to edge). */
    fun applyEdgeToEdge(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
