/*
 * Lets a view's size reserve space at the top or bottom of the finder by passing it to
 * setSafeAreaInset, either on an IFinderViewController or directly on a FinderOverlayView. If the
 * view is already laid out and has no pending layout request, the inset is set at once. Otherwise
 * a one-shot layout change listener sets it after the next layout pass. For the bottom edge, a
 * view under a CoordinatorLayout with a BottomSheetBehavior gives its peek height instead of its
 * full height.
 */
@file:JvmName("FinderOverlayViewKt")

package io.gallero.sdk.ui.camera

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.gallero.sdk.ui.IFinderViewController

/**
 * For a BottomSheetBehavior child of a CoordinatorLayout, this returns the peek height, so a 600
 * px sheet peeking 120 px reserves 120. Any other behavior, no behavior, or other layout params
 * fall back to the view's current height.
 */
private fun bottomSafeAreaHeight(view: View) = when (view.layoutParams) {
    is CoordinatorLayout.LayoutParams -> when ((view.layoutParams as CoordinatorLayout.LayoutParams).behavior) {
        is BottomSheetBehavior<*> -> (((view.layoutParams as CoordinatorLayout.LayoutParams).behavior) as BottomSheetBehavior<*>).peekHeight

        else -> view.height
    }

    else -> view.height
}

fun IFinderViewController.setViewAsBottomSafeArea(view: View) {
    // isLaidOut alone is not enough, because a pending layout request means the height may still
    // change. Both checks must pass before the height is read directly.
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested)
        setSafeAreaInset(bottom = bottomSafeAreaHeight(view))
    else // layout has not yet happened, or we cannot tell if it has or not
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself first, so only the first layout sets the inset and
                // later size changes of the view do not update it.
                v.removeOnLayoutChangeListener(this)
                setSafeAreaInset(bottom = bottomSafeAreaHeight(v))
            }
        })
}

/**
 * Uses the same rule as the controller variant above, applied to the overlay itself.
 */
fun FinderOverlayView.setViewAsBottomSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested)
        setSafeAreaInset(bottom = bottomSafeAreaHeight(view))
    else // layout has not yet happened, or we cannot tell if it has or not
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                setSafeAreaInset(bottom = bottomSafeAreaHeight(v))
            }
        })
}

/**
 * The top inset is always the plain view height, with no bottom-sheet special case.
 */
fun IFinderViewController.setViewAsTopSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested)
        setSafeAreaInset(top = view.height)
    else // layout has not yet happened, or we cannot tell if it has or not
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Reads the height from v, the view that has just finished layout.
                v.removeOnLayoutChangeListener(this)
                setSafeAreaInset(top = v.height)
            }
        })
}

/**
 * Uses the same rule as the controller variant above, applied to the overlay itself.
 */
fun FinderOverlayView.setViewAsTopSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested)
        setSafeAreaInset(top = view.height)
    else // layout has not yet happened, or we cannot tell if it has or not
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                setSafeAreaInset(top = v.height)
            }
        })
}
