package app.click

import android.view.View
import app.state.AppState

abstract class ThrottledClickListener : View.OnClickListener {

    abstract fun handleClick(v: View)

    // Ignores clicks that follow the previous one within two seconds.
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - AppState.instance.lastSyncTime > 2000) {
            handleClick(v)
        }
        // Updated even for ignored clicks, so steady tapping stays suppressed; long clicks share
        // this timestamp.
        AppState.instance.lastSyncTime = now
    }
}
