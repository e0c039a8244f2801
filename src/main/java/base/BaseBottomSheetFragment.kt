/*
 * The sheet's view comes from buildView, after the base dialog fragment's own onCreateView has
 * run. Its binding comes from createBinding, reached through inflateBinding. onStart then reads
 * the open behaviour hooks and applies them to the BottomSheetDialog's behavior each time the
 * sheet starts. collectAsState ties flow collection to the view's lifecycle, not the fragment's.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import ch.klara.ehealth.core.base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Base of the eHealth bottom sheets: the binding (createBinding or inflateBinding), the content
 * (buildView, the binding's root unless a sheet builds a Compose view) and how the sheet behaves.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BaseBottomSheetDialogFragment<VB>() {

    /**
     * This default throws, so each sheet must override either this or inflateBinding.
     */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB =
        throw UnsupportedOperationException("createBinding or inflateBinding")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB =
        createBinding(inflater, container, savedInstanceState)

    open fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    /** The model the sheet's screen works with. */
    open fun provideViewModel(): ch.klara.ehealth.core.base.BaseViewModel? = viewModel

    open fun isDraggable(): Boolean = true
    open fun isHideable(): Boolean = true
    open fun isHideableOnDrag(): Boolean = true
    open fun getPeekHeightRatio(): Float = 0f
    open fun isFullHeight(): Boolean = false
    open fun isFullScreen(): Boolean = false
    open fun shouldExpandFully(): Boolean = false
    open fun shouldShowDragHandle(): Boolean = true
    open fun isCancelableOnTouchOutside(): Boolean = true
    open fun isSkipCollapsed(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view that super returns is dropped, and the sheet shows whatever buildView returns.
        super.onCreateView(inflater, container, savedInstanceState)
        return buildView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // A dialog that is not a BottomSheetDialog skips all the settings below.
        val sheet = dialog as? BottomSheetDialog ?: return
        // A sheet that is not cancelable never closes on an outside touch, whatever the hook says.
        sheet.setCanceledOnTouchOutside(isCancelable && isCancelableOnTouchOutside())
        // This is ANDed with the current value, so the hook can only turn dragging off, never back
        // on.
        sheet.behavior.isDraggable = sheet.behavior.isDraggable && isDraggable()
        // Hiding is allowed only when both hooks return true.
        sheet.behavior.isHideable = isHideable() && isHideableOnDrag()
        if (isSkipCollapsed()) sheet.behavior.skipCollapsed = true
        val ratio = getPeekHeightRatio()
        // For example, with heightPixels 2000 and a ratio of 0.4, the peek height is 800 px. A
        // ratio of 0 or less keeps the behavior's own peek height.
        if (ratio > 0f) sheet.behavior.peekHeight = (resources.displayMetrics.heightPixels * ratio).toInt()
        // Any one of the three hooks makes the sheet open fully expanded.
        if (isFullHeight() || isFullScreen() || shouldExpandFully()) sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Collects the flow while the sheet's view is at least started. */
    fun <T> collectAsState(flow: Flow<T>, action: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again from scratch
            // when it comes back, so action may see values again. This needs the view to exist, so
            // it must be called after onCreateView.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
        }
    }

    fun <T> Flow<T>.observe(action: suspend (T) -> Unit) = collectAsState(this, action)
}
