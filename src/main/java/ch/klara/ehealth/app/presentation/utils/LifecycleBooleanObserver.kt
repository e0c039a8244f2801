/*
 * Watches layout passes of the activity's content view and reads its window insets to decide
 * whether the keyboard shows, reporting only changes. Registration happens in the constructor, and
 * pausing removes the layout listener and the lifecycle observer together.
 */
package ch.klara.ehealth.app.presentation.utils

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Tells [callback] whether the soft keyboard shows over [activity] (each change, and once at start)
 * until the owner pauses (onLifecyclePause, which KeyboardEventListener_LifecycleAdapter also calls).
 */
class LifecycleBooleanObserver(
    private val activity: Activity,
    private val lifecycle: Lifecycle,
    private val callback: (Boolean) -> Unit,
) : DefaultLifecycleObserver {
    private val root: View get() = activity.findViewById(android.R.id.content)
    /**
     * Starts as null, so the first dispatch, run from init, always reaches the callback with
     * whichever value it finds.
     */
    private var visible: Boolean? = null
    private val listener = ViewTreeObserver.OnGlobalLayoutListener { dispatch() }

    init {
        lifecycle.addObserver(this)
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        dispatch()
    }

    private fun dispatch() {
        // Missing insets, as before the view is attached, count as hidden.
        val shown = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
        if (shown != visible) {
            visible = shown
            callback(shown)
        }
    }

    override fun onPause(owner: LifecycleOwner) = onLifecyclePause()

    fun onLifecyclePause() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        lifecycle.removeObserver(this)
    }
}
