package util

import android.app.Activity
import android.graphics.Rect
import android.view.View

/** Tells a screen when the soft keyboard opens or closes (its content loses over 15% of height). */
object KeyboardVisibilityHelper {

    fun observe(activity: Activity, onChanged: (visible: Boolean) -> Unit) {
        val content: View = activity.window.decorView
        var visible = false
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            content.getWindowVisibleDisplayFrame(frame)
            val height = content.rootView.height
            val nowVisible = height > 0 && height - frame.bottom > height * 0.15
            if (nowVisible != visible) {
                visible = nowVisible
                onChanged(nowVisible)
            }
        }
    }
}
