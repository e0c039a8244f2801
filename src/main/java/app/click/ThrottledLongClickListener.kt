/*
 * Calls handleLongClick only when more than 2000 ms have passed since the click time stored in
 * AppState. Ignored clicks also update that time, and the event is always consumed.
 */
package app.click

import android.view.View
import app.state.AppState

abstract class ThrottledLongClickListener : View.OnLongClickListener {
    abstract fun handleLongClick(v: View)
    override fun onLongClick(v: View): Boolean {
        val now = System.currentTimeMillis()
        if (now - AppState.instance.lastSyncTime > 2000) {
            handleLongClick(v)
        }
        AppState.instance.lastSyncTime = now
        return true
    }
}
