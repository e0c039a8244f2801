/*
 * Base class for bottom-sheet dialogs whose layout comes from a subclass-supplied view binding,
 * held only between onCreateView and onDestroyView. Subclasses implement inflateBinding and may
 * override the hooks for view model, expanded state and peek ratio. When shouldConfigureOnShow is
 * true, a show listener calls configureSheet, which sizes the sheet container and picks its
 * initial state from those hooks.
 */
package ch.klara.ehealth.core.base

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import androidx.viewbinding.ViewBinding

import ch.klara.ehealth.app.R.drawable as SheetDrawables

import ch.klara.ehealth.app.R.id as SheetIds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    private var bindingOrNull: T? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: T get() = bindingOrNull!!

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): T

    /**
     * Passed to collectErrors in onViewCreated, so subclasses override it to have their view
     * model's errors collected.
     */
    open val viewModel: BaseViewModel?
        get() = null

    /**
     * If true, the sheet is configured when the dialog is shown
     * */
    protected open fun shouldConfigureOnShow(): Boolean = false

    /**
     * If true, the sheet opens half-expanded and gets the sheet background
     * */
    protected open fun isExpanded(): Boolean = false

    /**
     * Fraction of the screen height used for the sheet height and the half-expanded ratio
     * */
    protected open fun getPeekRatio(): Float? = null

    /**
     * Read from the system Resources rather than the fragment's context.
     */
    private val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindingOrNull = inflateBinding(inflater, container, savedInstanceState)
        if (shouldConfigureOnShow()) {
            // If dialog is null, no listener is set and the sheet keeps its default size and
            // state.
            dialog?.setOnShowListener { di ->
                configureSheet(di)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding releases the old view hierarchy. binding then throws until the next
        // onCreateView.
        bindingOrNull = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectErrors(viewModel)
    }

    /**
     * Collection runs while the view lifecycle is at least STARTED and restarts on each return to
     * STARTED. Because viewLifecycleOwner is read here, call this only while a view exists.
     */
    fun <V> Flow<V>.collectWhenStarted(action: suspend (value: V) -> Unit) {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@collectWhenStarted.collect { action(it) }
            }
        }
    }

    private fun configureSheet(di: DialogInterface) {
        // Any other dialog type leaves container null, so nothing below is applied.
        val d = di as? BottomSheetDialog
        val container = d?.findViewById<FrameLayout>(SheetIds.bottomSheet)

        // With a 2000 px screen and ratio 0.6, the container height becomes 1200 px.
        getPeekRatio()?.toFloat()?.let { ratio ->
            val params = container?.layoutParams?.apply {
                height = (screenHeight * ratio).toInt()
            }
            container?.layoutParams = params
        }

        container?.let {
            // isExpanded true gives STATE_HALF_EXPANDED, and false gives STATE_EXPANDED.
            BottomSheetBehavior.from(container).state =
                if (isExpanded()) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED

            if (isExpanded()) {
                // A null peek ratio falls back to half the height.
                BottomSheetBehavior.from(container).halfExpandedRatio = getPeekRatio()?.toFloat() ?: 0.5f
                container.setBackgroundResource(SheetDrawables.sheetBackground)
            }
        }
    }
}
