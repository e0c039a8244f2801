package io.gallero.sdk.ui.camera

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.gallero.sdk.ui.IFinderViewController

/**
 * The current height is used only when the view is laid out with no pending layout. Otherwise the
 * inset is set on the next layout pass.
 */
fun FinderOverlayView.setViewAsTopSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        val height = view.height
        setSafeAreaInset(top = height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself, so only the first layout applies the inset; later
                // size changes are not tracked.
                view.removeOnLayoutChangeListener(this)
                val height = view.height
                setSafeAreaInset(top = height)
            }
        })
    }
}

/**
 * When the view's behavior is a BottomSheetBehavior, its peek height is used as the inset instead
 * of the view's full height.
 */
fun FinderOverlayView.setViewAsBottomSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        val peekHeight = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            if (it is BottomSheetBehavior<*>) it.peekHeight else null
        }
        val height = view.height
        setSafeAreaInset(bottom = peekHeight ?: height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener is one-shot, and the peek height is read at layout time, not when
                // the listener was added.
                view.removeOnLayoutChangeListener(this)
                val peekHeight =
                    (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
                        if (it is BottomSheetBehavior<*>) it.peekHeight else null
                    }
                val height = view.height
                setSafeAreaInset(bottom = peekHeight ?: height)
            }
        })
    }
}

/**
 * This is the same logic as the FinderOverlayView extension, applied through
 * IFinderViewController.
 */
fun IFinderViewController.setViewAsTopSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        val height = view.height
        setSafeAreaInset(top = height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                val height = view.height
                setSafeAreaInset(top = height)
            }
        })
    }
}

/**
 * This is the same peek-height rule as the FinderOverlayView extension, applied through
 * IFinderViewController.
 */
fun IFinderViewController.setViewAsBottomSafeArea(view: View) {
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        val peekHeight = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            if (it is BottomSheetBehavior<*>) it.peekHeight else null
        }
        val height = view.height
        setSafeAreaInset(bottom = peekHeight ?: height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                val peekHeight =
                    (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
                        if (it is BottomSheetBehavior<*>) it.peekHeight else null
                    }
                val height = view.height
                setSafeAreaInset(bottom = peekHeight ?: height)
            }
        })
    }
}
