/*
 * Listeners that switch a view's visibility around a view animation: an entering view turns
 * VISIBLE when its animation starts, so it is drawn while it moves in, and a leaving view turns
 * GONE only when its animation ends, so it stays on screen until it has moved out.
 */
package com.valrelin.utilities.helper

import android.view.View
import android.view.animation.Animation

// The animation listeners of the view animations in Extensions: each shows its view when a
// show/slide-in starts, hides it when a hide/slide-out ends, and runs the caller's callback at the end.

/** Base: does nothing unless overridden. */
abstract class ViewAnimationListener : Animation.AnimationListener {
    /**
     * Empty bodies let each subclass override only the one or two callbacks it needs.
     */
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}

class StartAnimationListener(private val view: View) : ViewAnimationListener() {
    override fun onAnimationStart(animation: Animation?) { view.visibility = View.VISIBLE }
}

class ShowAnimationListener(private val view: View) : ViewAnimationListener() {
    override fun onAnimationStart(animation: Animation?) { view.visibility = View.VISIBLE }
}

class HideAnimationListener(private val view: View) : ViewAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) { view.visibility = View.GONE }
}

class SlideInFromRightListener(private val view: View, private val onEnd: () -> Unit) : ViewAnimationListener() {
    override fun onAnimationStart(animation: Animation?) { view.visibility = View.VISIBLE }
    /**
     * onEnd runs after the slide-in finishes, with the view already visible since the start.
     */
    override fun onAnimationEnd(animation: Animation?) { onEnd() }
}

class SlideOutToLeftListener(private val view: View) : ViewAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) { view.visibility = View.GONE }
}

class SlideOutToRightListener(private val view: View) : ViewAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) { view.visibility = View.GONE }
}

class FullSlideOutToLeftListener(private val view: View, private val onEnd: () -> Unit) : ViewAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) {
        // The view is hidden before onEnd runs, so the callback already sees it GONE.
        view.visibility = View.GONE
        onEnd()
    }
}

class FullSlideOutToRightListener(private val view: View, private val onEnd: () -> Unit) : ViewAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
        onEnd()
    }
}
